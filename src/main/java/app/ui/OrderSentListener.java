/*
 * Runs after an order is sent. It shows a confirmation toast, then closes the product detail
 * screen if open and the order screen.
 */
package app.ui;

import android.widget.Toast;

import com.velritra.MainProduitCommande;
import com.velritra.MainProduitDetail;
import com.google.android.gms.tasks.OnSuccessListener;

public class OrderSentListener implements OnSuccessListener {
    public final MainProduitCommande activity;

    public OrderSentListener(MainProduitCommande activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        Toast.makeText(this.activity, "Commande envoyée...", Toast.LENGTH_SHORT).show();
        // The detail screen is reached through a static instance and finished only when that
        // instance is set.
        if (MainProduitDetail.instance != null) {
            MainProduitDetail.instance.finish();
        }
        this.activity.finish();
    }
}
