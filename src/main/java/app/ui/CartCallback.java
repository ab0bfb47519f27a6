/*
 * Handles the success of one task for a cart item: it removes that item from the shared cart list.
 * Once the list holds fewer entries than activity.itemCount, it closes the wait dialog, clears
 * "geoNom" and "geo" in the "online_user" preferences and ends the cart screen.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.ui.menu.AppConstants;
import com.google.android.gms.tasks.OnSuccessListener;
import com.velritra.MainPanier;
import com.velritra.model.Panier;

import java.util.List;

public class CartCallback implements OnSuccessListener<Void> {
    public final Panier panier;
    public final MainPanier activity;

    @Override
    public void onSuccess(Void v) {
        // remove matches by equals, so an item that is not in the list leaves the size unchanged.
        AppConstants.cartItems.remove(panier);
        List<Panier> cartItems = AppConstants.cartItems;
        if (cartItems != null && cartItems.size() < activity.itemCount) {
            activity.progressDialog.dismiss();
            SharedPreferences.Editor editor = activity.getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
            editor.putString("geoNom", null);
            editor.putString("geo", null);
            editor.apply();
            Toast.makeText(activity.getApplicationContext(), "Commande envoyée...", Toast.LENGTH_SHORT).show();
            activity.onOrderSubmitted();
            activity.finish();
        }
    }

    public CartCallback(MainPanier activity, Panier panier) {
        this.activity = activity;
        this.panier = panier;
    }
}
