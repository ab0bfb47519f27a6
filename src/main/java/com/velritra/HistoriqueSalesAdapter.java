/*
 * Shows past sales on MainHistorique as one ligne_vente row per Vente from the Firestore options:
 * the name, the day label, and price times quantity in FCFA with French digit grouping. It changes
 * no activity state, so rows can be bound in any order or more than once.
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
 * Sale rows for the history screen, using the same ligne_vente layout but with no totals.
 */
public class HistoriqueSalesAdapter extends FirestoreRecyclerAdapter<Vente, LinkHolder> {
    /**
     * The activity is read only for its layout inflater.
     */
    public final MainHistorique historique;

    public HistoriqueSalesAdapter(MainHistorique historique, FirestoreRecyclerOptions<Vente> options) {
        super(options);
        this.historique = historique;
    }

    public LinkHolder createViewHolder(ViewGroup parent) {
        View view = historique.getLayoutInflater().inflate(R.layout.ligne_vente, parent, false);
        return new LinkHolder(view);
    }

    public void bindVente(LinkHolder holder, Vente vente) {
        holder.text1View.setText(vente.getNom());
        // The day text is exactly what DateLabels.formatDayLabel returns, with no prefix, unlike
        // the commission rows.
        holder.text2View.setText(DateLabels.formatDayLabel(vente.getDate()));

        // Price times quantity, e.g. 2500 × 2 = 5000, is shown as "5 000 FCFA".
        long prix = vente.getPrix() * vente.getQuantite();
        holder.text3View.setText(((DecimalFormat) NumberFormat.getInstance(Locale.FRANCE)).format(prix) + " FCFA");
    }

    @Override
    public LinkHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses one holder type, so viewType is ignored.
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(LinkHolder holder, int i, Vente model) {
        bindVente(holder, model);
    }
}
