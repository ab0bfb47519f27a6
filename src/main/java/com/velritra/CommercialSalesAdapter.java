/*
 * Lists sales as ligne_vente rows and keeps a running total on the MainCommercial activity. Each
 * bind shows the name, the day and the line amount, hides the activity's loading and empty views,
 * and recomputes the total over all current snapshots. The total card appears once the activity's
 * count matches its adapter's item count.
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
 * Adapter for sales rows. Each bind adds to the activity's itemCount and sets its total.
 */
public class CommercialSalesAdapter extends FirestoreRecyclerAdapter<Vente, LinkHolder> {
    /**
     * The activity owns itemCount, total, totalView and adapter, and this class reads and writes
     * all four.
     */
    public final MainCommercial commercial;

    public CommercialSalesAdapter(MainCommercial commercial, FirestoreRecyclerOptions<Vente> options) {
        super(options);
        this.commercial = commercial;
    }


    public LinkHolder createViewHolder(ViewGroup parent) {
        View view = commercial.getLayoutInflater().inflate(R.layout.ligne_vente, parent, false);
        return new LinkHolder(view);
    }

    public void bindVente(LinkHolder holder, Vente vente) {

        holder.text1View.setText(vente.getNom());
        holder.text2View.setText(DateLabels.formatDayLabel(vente.getDate()));

        // Line amount is price times quantity, e.g. 1500 × 3 = 4500. French grouping displays it
        // as "4 500 FCFA".
        long prix = vente.getPrix() * vente.getQuantite();
        holder.text3View.setText(((DecimalFormat) NumberFormat.getInstance(Locale.FRANCE)).format(prix) + " FCFA");

        commercial.findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);
        commercial.findViewById(R.id.llay_empty).setVisibility(View.GONE);

        commercial.itemCount = commercial.itemCount + 1;
        // The total sums price times quantity over every loaded sale, so a row bound again is not
        // counted twice.
        commercial.total = 0;
        for (Vente loaded : getSnapshots()) {
            commercial.total += loaded.getPrix() * loaded.getQuantite();
        }

        // The total card shows once every row has been bound.
        if (commercial.itemCount == commercial.adapter.getItemCount()) {
            commercial.findViewById(R.id.cv_total).setVisibility(View.VISIBLE);
            // The text shows the sum over all snapshots; for example, 4500 + 2000 is shown as
            // "Total: 6 500 FCFA".
            commercial.totalView.setText("Total: " + ((DecimalFormat) NumberFormat.getInstance(Locale.FRANCE)).format(commercial.total) + " FCFA");
        }
    }

    @Override
    public LinkHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(LinkHolder holder, int i, Vente model) {
        bindVente(holder, model);
    }
}
