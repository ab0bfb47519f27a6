/*
 * Closes the cart screen by finishing its activity when clicked.
 */
package app.ui;

import android.view.View;

import com.velritra.MainPanier;

public class PanierCloseListener implements View.OnClickListener {

    public final MainPanier panier;

    public PanierCloseListener(MainPanier panier) {
        this.panier = panier;
    }

    @Override
    public void onClick(View v) {
        panier.finish();
    }
}
