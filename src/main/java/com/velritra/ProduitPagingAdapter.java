/*
 * Firestore paging adapter for Produit documents, using the MultiTextHolder row type that
 * HomeBoutiqueAdapter also uses.
 */
package com.velritra;

import android.view.ViewGroup;

import app.ui.holder.MultiTextHolder;

import com.velritra.model.Produit;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;

/**
 * Paging adapter for Produit rows. onCreateViewHolder and onBindViewHolder only forward to
 * createProductHolder and bindProduct, so all row behaviour sits in those two methods.
 */
public class ProduitPagingAdapter extends FirestorePagingAdapter<Produit, MultiTextHolder> {

    protected ProduitPagingAdapter() {
        super(null);
    }

    /**
     * viewType is ignored, so all rows share one holder type.
     */
    @Override
    public MultiTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductHolder(parent);
    }

    /**
     * position is ignored; the row depends only on the Produit the paging base supplies.
     */
    @Override
    public void onBindViewHolder(MultiTextHolder holder, int position, Produit produit) {
        bindProduct(holder, produit);
    }

    public MultiTextHolder createProductHolder(ViewGroup parent) {
        throw null;
    }

    public void bindProduct(MultiTextHolder holder, Produit produit) {
        produit.getThumb0();
        throw null;
    }
}
