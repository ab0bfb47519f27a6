/*
 * Adapts a live Firestore query of Categorie objects into CardHolder cards, with the two overrides
 * forwarding to typed create and bind helpers.
 */
package com.velritra;

import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.ui.CategoryCardClickListener;
import app.ui.HomeFragment;
import app.ui.holder.CardHolder;

import com.velritra.model.Categorie;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;

/**
 * progressDialog and homeFragment are public and are not assigned anywhere in this class, so
 * whoever creates the adapter sets them.
 */
public class CategoryCardAdapter extends FirestoreRecyclerAdapter<Categorie, CardHolder> {

    public AlertDialog progressDialog;
    public HomeFragment homeFragment;

    public void bindCategorie(CardHolder holder, Categorie categorie) {
        holder.titleView.setText(categorie.getNom());
        // The listener keeps this adapter and the category bound to this card.
        holder.cardView.setOnClickListener(new CategoryCardClickListener(this, categorie));
        throw null;
    }

    protected CategoryCardAdapter() {
        super(null);
    }


    public CardHolder createViewHolder(ViewGroup parent) {
        throw null;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, because every card uses the same holder.
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int i, Categorie model) {
        bindCategorie(holder, model);
    }
}
