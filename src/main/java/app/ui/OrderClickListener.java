/*
 * Click handler on the product detail screen that opens the order screen for the shown product
 * only when a user is signed in, and otherwise asks the user to log in first.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velritra.MainProduitCommande;
import com.velritra.MainProduitDetail;

public class OrderClickListener implements View.OnClickListener {
    public final MainProduitDetail detail;

    @Override
    public void onClick(View view) {
        // Only a signed-in session opens the order screen, with the product passed as the
        // "produit" extra.
        if (this.detail.auth.getCurrentUser() != null) {
            Intent intent = new Intent(this.detail.getApplicationContext(), MainProduitCommande.class);
            intent.putExtra("produit", this.detail.product);
            this.detail.startActivity(intent);
            return;
        }
        // Reached only when getCurrentUser() returned null.
        Toast.makeText(this.detail, "Vous devez d'abord vous connectez pour passer une commande...", Toast.LENGTH_SHORT).show();
    }

    public OrderClickListener(MainProduitDetail detail) {
        this.detail = detail;
    }
}
