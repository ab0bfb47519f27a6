/*
 * Decrements the order quantity held by the product-order activity and shows the new value.
 */
package app.ui;

import android.view.View;

import com.velritra.MainProduitCommande;

public class QuantityMinusListener implements View.OnClickListener {

    public final MainProduitCommande activity;

    public QuantityMinusListener(MainProduitCommande activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The quantity never drops below 1 here: at 1 the tap does nothing.
        if (activity.quantity > 1) {
            activity.quantity--;
            activity.quantityText.setText(activity.quantity + "");
        }
    }
}
