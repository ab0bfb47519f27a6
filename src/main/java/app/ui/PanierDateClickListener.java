/*
 * Click handler for the cart screen's delivery date field; it keeps the MainPanier it was built
 * with and holds no other state.
 */
package app.ui;

import android.view.View;

import com.velritra.MainPanier;

/**
 * Delegates to the static MainPanier.pickDeliveryDate, passing this cart screen.
 */
public class PanierDateClickListener implements View.OnClickListener {

    public final MainPanier panier;

    public PanierDateClickListener(MainPanier panier) {
        this.panier = panier;
    }

    @Override
    public void onClick(View v) {
        MainPanier.pickDeliveryDate(panier);
    }
}
