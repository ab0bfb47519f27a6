/*
 * Increments the order quantity held by the activity and refreshes its text view; no upper bound
 * is checked here.
 */
package app.ui;

import android.view.View;

import com.velritra.MainProduitCommande;

public class QuantityPlusListener implements View.OnClickListener {

    public final MainProduitCommande activity;

    public QuantityPlusListener(MainProduitCommande activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.quantity++;
        activity.quantityText.setText(activity.quantity + "");
    }
}
