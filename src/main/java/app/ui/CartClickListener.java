/*
 * Handles the cart button: with no cart items it shows a short notice in the app's colours,
 * otherwise it passes this screen to MainPanier.checkoutPanier.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.format.ColorIds;
import app.ui.menu.AppConstants;
import com.velritra.MainPanier;

public class CartClickListener implements View.OnClickListener {
    public final MainPanier panier;


    @Override
    public void onClick(View v) {
        // The null test runs first so size() is never called on a missing list; a null list and an
        // empty one lead to the same notice.
        if (AppConstants.cartItems == null || AppConstants.cartItems.size() == 0) {

            Context context = panier;
            Toast toast = Toast.makeText(context, "    Panier vide...    ", Toast.LENGTH_SHORT);

            View view = toast.getView();
            view.setBackgroundColor(context.getResources().getColor(ColorIds.colorPrimary));

            // android.R.id.message is the platform id of the notice's own text view, recoloured so
            // it stays readable on the new background.
            TextView textView = view.findViewById(android.R.id.message);
            textView.setTextColor(context.getResources().getColor(ColorIds.myWhite));

            toast.show();

        } else
            MainPanier.checkoutPanier(panier);

    }

    public CartClickListener(MainPanier panier) {
        this.panier = panier;
    }
}
