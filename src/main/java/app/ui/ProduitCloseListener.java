/*
 * Closes the product-order activity when its close control is tapped, by finishing the activity
 * the listener holds.
 */
package app.ui;

import android.view.View;

import com.velritra.MainProduitCommande;

public class ProduitCloseListener implements View.OnClickListener {
    
    public final MainProduitCommande commandeScreen;

    public ProduitCloseListener(MainProduitCommande commande) {
        commandeScreen = commande;
    }

    @Override
    public void onClick(View v) {
        commandeScreen.finish();
    }
}
