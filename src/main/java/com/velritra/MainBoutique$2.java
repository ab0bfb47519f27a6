package com.velritra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.c_2;
import app.ui.CategorieClickListener;
import app.ui.MainBoutiqueFragment;
import app.ui.holder.MultiTextHolder;
import c.e.a.b.g.e_2;

import com.velritra.model.Categorie;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;

/**
 * Paged adapter that shows each Categorie as a ligne_boutique row.
 */
public class MainBoutique$2 extends FirestorePagingAdapter
{
    public final MainBoutiqueFragment fragment;

    public MainBoutique$2(MainBoutiqueFragment fragment, e_2 options)
    {
        super(options);
        this.fragment = fragment;
    }

    public MultiTextHolder createViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(fragment.l())
                .inflate(R.layout.ligne_boutique, parent, false);

        return new MultiTextHolder(view);
    }

    public void bindCategory(MultiTextHolder holder, Categorie categorie)
    {
        c_2.d(fragment.l()).n(categorie.getImage()).f(holder.imageView);

        holder.text1View.setText(categorie.getNom());
        holder.text2View.setText(categorie.getDescription());
        holder.text3View.setText(categorie.getLieux());

        holder.clickLayout.setOnClickListener(new CategorieClickListener(this, categorie));

        // Every bound row hides the bottom progress bar, so it disappears as soon as the first
        // item is shown.
        fragment.rootView.findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);
    }

    /**
     * q and x only forward to the typed create and bind methods.
     */
    @Override
    public RecyclerView.b0 q(ViewGroup parent, int viewType)
    {
        return createViewHolder(parent);
    }

    @Override
    public void x(RecyclerView.b0 holder, int position, Object model)
    {
        bindCategory((MultiTextHolder) holder, (Categorie) model);
    }
}
