/*
 * Fills a paged Firestore list with category rows. The paging base class calls the two overrides,
 * which forward to typed helpers that inflate the row and bind a Categorie's image, three texts
 * and click listener. Binding also hides the fragment's bottom progress bar, so the fragment's
 * root view must exist before any row is bound.
 */
package com.velritra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.ui.CategorieClickListener;
import app.ui.MainBoutiqueFragment;
import app.ui.holder.MultiTextHolder;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;

import com.velritra.model.Categorie;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;

/**
 * Paged adapter that shows each Categorie as a ligne_boutique row.
 */
public class BoutiqueAdapter extends FirestorePagingAdapter
{
    public final MainBoutiqueFragment fragment;

    public BoutiqueAdapter(MainBoutiqueFragment fragment, FirestorePagingOptions options)
    {
        super(options);
        this.fragment = fragment;
    }

    public MultiTextHolder createViewHolder(ViewGroup parent)
    {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.ligne_boutique, parent, false);

        return new MultiTextHolder(view);
    }

    public void bindCategory(MultiTextHolder holder, Categorie categorie)
    {
        // The image is loaded with the fragment's context, so the fragment must be attached
        // whenever a row is bound.
        Glide.with(fragment.getContext()).load(categorie.getImage()).into(holder.imageView);

        holder.text1View.setText(categorie.getNom());
        holder.text2View.setText(categorie.getDescription());
        holder.text3View.setText(categorie.getLieux());

        holder.clickLayout.setOnClickListener(new CategorieClickListener(this, categorie));

        // Every bound row hides the bottom progress bar, so it disappears as soon as the first
        // item is shown.
        fragment.rootView.findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);
    }

    /**
     * onCreateViewHolder and onBindViewHolder only forward to the typed create and bind methods.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object model)
    {
        // The base type is raw, so models arrive as Object; the options must produce Categorie
        // objects or this cast throws ClassCastException.
        bindCategory((MultiTextHolder) holder, (Categorie) model);
    }
}
