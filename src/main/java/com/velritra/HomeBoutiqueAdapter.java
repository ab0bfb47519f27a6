/*
 * Lists Firestore category documents, mapped to Categorie, as promo rows in HomeFragment's list.
 * The base adapter calls onCreateViewHolder and onBindViewHolder, which forward to
 * createViewHolder and bindCategorie. The fragment supplies the context for both inflation and
 * image loading. Each row's click goes to a CategoryClickListener built with this adapter and the
 * category the row shows.
 */
package com.velritra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.CategoryClickListener;
import app.ui.HomeFragment;
import app.ui.holder.MultiTextHolder;

import com.bumptech.glide.Glide;
import com.velritra.model.Categorie;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;

/**
 * Promo-style category rows for HomeFragment, showing image, name, description and places.
 */
public class HomeBoutiqueAdapter extends FirestoreRecyclerAdapter<Categorie, MultiTextHolder> {
    /**
     * Held so row inflation and Glide loads use the fragment's context, which a Fragment returns
     * as null once it is detached.
     */
    public final HomeFragment homeFragment;

    public HomeBoutiqueAdapter(HomeFragment homeFragment, FirestoreRecyclerOptions<Categorie> options) {
        super(options);
        this.homeFragment = homeFragment;
    }

    public MultiTextHolder createViewHolder(ViewGroup parent) {
        // Inflated against parent without attaching, so the row takes the list's layout params
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(homeFragment.getContext()).inflate(R.layout.ligne_produit_promo, parent, false);
        return new MultiTextHolder(view);
    }

    public void bindCategorie(MultiTextHolder holder, Categorie categorie) {
        // Glide loads into the row's ImageView and drops any earlier request on that view when the
        // row is reused.
        Glide.with(homeFragment.getContext()).load(categorie.getImage()).into(holder.imageView);
        holder.text1View.setText(categorie.getNom());
        holder.text2View.setText(categorie.getDescription());
        holder.text3View.setText(categorie.getLieux());
        // A new listener is made on each bind, so a recycled row clicks through to the category it
        // currently shows.
        holder.clickLayout.setOnClickListener(new CategoryClickListener(this, categorie));
    }

    /**
     * viewType is ignored, so every row uses the same promo layout and holder.
     */
    @Override
    public MultiTextHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    /**
     * position is ignored; the row depends only on the Categorie model that the base adapter
     * passes in.
     */
    @Override
    public void onBindViewHolder(MultiTextHolder holder, int i, Categorie model) {
        bindCategorie(holder, model);
    }
}
