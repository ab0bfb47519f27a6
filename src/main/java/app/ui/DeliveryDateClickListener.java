/*
 * Click handler for the order screen's delivery date field; it forwards to the static picker
 * together with the activity it was built with.
 */
package app.ui;

import android.view.View;

import com.velritra.MainProduitCommande;

/**
 * No checks here; the activity's pickDeliveryDate handles the click.
 */
public class DeliveryDateClickListener implements View.OnClickListener {

    public final MainProduitCommande activity;

    public DeliveryDateClickListener(MainProduitCommande activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainProduitCommande.pickDeliveryDate(activity);
    }
}
