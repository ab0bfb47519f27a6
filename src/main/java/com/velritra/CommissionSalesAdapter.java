/*
 * Shows a commission list as ligne_vente rows for MainCommission. Each row gets the sale's name,
 * the day it was sold and the commission earned, formatted with French digit grouping. Unlike the
 * commercial adapter, it keeps no count or total and leaves the activity's loading and empty views
 * untouched.
 */
package com.velritra;

import android.view.View;
import android.view.ViewGroup;

import app.ui.holder.LinkHolder;

import app.format.DateLabels;

import com.velritra.model.Vente;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Sales rows that show the commission instead of the sale price.
 */
public class CommissionSalesAdapter extends FirestoreRecyclerAdapter<Vente, LinkHolder> {
    /**
     * The activity is used only for its layout inflater.
     */
    public final MainCommission commission;

    public CommissionSalesAdapter(MainCommission commission, FirestoreRecyclerOptions<Vente> options) {
        super(options);
        this.commission = commission;
    }

    public LinkHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = commission.getLayoutInflater().inflate(R.layout.ligne_vente, parent, false);
        return new LinkHolder(view);
    }

    public void bindVente(LinkHolder holder, Vente vente) {

        holder.text1View.setText(vente.getNom());
        // The formatted date is shown after the prefix "Vendu ".
        holder.text2View.setText("Vendu " + DateLabels.formatDayLabel(vente.getDate()));

        // Commission times quantity, e.g. 200 × 5 = 1000, is shown as "Commission: 1 000 FCFA".
        long prix = vente.getCommission() * vente.getQuantite();
        holder.text3View.setText("Commission: " + ((DecimalFormat) NumberFormat.getInstance(Locale.FRANCE)).format(prix) + " FCFA");
    }

    @Override
    public LinkHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(LinkHolder holder, int i, Vente model) {
        // The position is not used; each row depends only on its model.
        bindVente(holder, model);
    }
}
