/*
 * Shows orders from a Firestore query as ligne_commande rows; the two overrides cast the raw
 * models and forward to typed helpers. OrderFragment's static bind methods fill the row content,
 * and the method is chosen by whether the order has a name. This adapter itself only sets the icon
 * for unnamed orders and hides the fragment's loading and empty views.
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
 * Orders adapter where rows with a name and rows without one are bound differently.
 */
public class CommandeAdapter extends FirestoreRecyclerAdapter
{
    public final OrderFragment fragment;
    public CommandeAdapter(OrderFragment fragment, FirestoreRecyclerOptions options)
    {
        super(options);
        this.fragment = fragment;
    }

    public ClientHolder createViewHolder(ViewGroup parent)
    {
        View view = fragment.getLayoutInflater().inflate(R.layout.ligne_commande, parent, false);

        return new ClientHolder(view);
    }

    public void bindOrder(ClientHolder holder, Commande commande)
    {
        // Orders without a name get the bag icon before the anonymous binding.
        if (commande.getNom() != null)
            OrderFragment.bindNamedOrder(fragment, holder, commande);
        else
        {
            holder.iconView.setVisibility(View.VISIBLE);
            // These are set on every bind because a recycled holder keeps the icon state of the
            // row it showed before.
            holder.iconView.setImageResource(R.drawable.shopping_bag_order2);
            OrderFragment.bindAnonymousOrder(fragment, holder, commande);
        }

        // Any bound row hides both the bottom loading indicator and the empty-state view.
        fragment.rootView.findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);
        fragment.rootView.findViewById(R.id.llay_empty).setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object model)
    {
        // The raw base type delivers Object models, so the query options must map each document to
        // a Commande.
        bindOrder((ClientHolder) holder, (Commande) model);
    }
}
