/*
 * Lists order documents in OrderFragment's view. Rows are built from ligne_commande and held by
 * ClientHolder. Each order is handed with the fragment to OrderFragment.bindNamedOrder.
 */
package com.velritra;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.OrderFragment;
import app.ui.holder.ClientHolder;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;

import com.velritra.model.Commande;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;

/**
 * Same row layout as CommandeAdapter, but every order goes through the named binding and the
 * loading and empty views are left untouched.
 */
public class MultiCommandeAdapter extends FirestoreRecyclerAdapter
{
    public final OrderFragment fragment;
    /**
     * The options are raw-typed, so the model class is not checked here; onBindViewHolder casts
     * each model to Commande.
     */
    public MultiCommandeAdapter(OrderFragment fragment, FirestoreRecyclerOptions options)
    {
        super(options);
        this.fragment = fragment;
    }
    
    public ClientHolder createViewHolder(ViewGroup parent)
    {
        // The fragment's inflater builds the row against parent without attaching it.
        View view = fragment.getLayoutInflater().inflate(R.layout.ligne_commande, parent, false);

        return new ClientHolder(view);
    }

    public void bindOrder(ClientHolder holder, Commande commande)
    {
        OrderFragment.bindNamedOrder(fragment, holder, commande);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object model)
    {
        // A snapshot parsed to anything other than Commande fails with a ClassCastException at
        // this cast.
        bindOrder((ClientHolder) holder, (Commande) model);
    }
}
