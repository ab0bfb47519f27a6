package app.ui;

import android.view.View;

import com.velritra.MainPanier;

/**
 * Delegates to the static MainPanier.validatePanier, passing this cart screen.
 */
public class PanierValidateClickListener implements View.OnClickListener {

    public final MainPanier panier;

    public PanierValidateClickListener(MainPanier panier) {
        this.panier = panier;
    }

    @Override
    public void onClick(View v) {
        MainPanier.validatePanier(panier);
    }
}
