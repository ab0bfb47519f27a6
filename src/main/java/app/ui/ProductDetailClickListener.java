/*
 * Opens the detail screen for one product when its item is clicked, passing the Produit as the
 * "produit" extra to MainProduitDetail. The activity used for the context and for starting the
 * screen is reached through the item listener's categorieActivity field.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.MainProduitCategorie;
import com.velritra.MainProduitDetail;
import com.velritra.model.Produit;

public class ProductDetailClickListener implements View.OnClickListener {

    private final MainProduitCategorie.CategorieAdapter.CategorieHolder.OnItemClickListener activity;
    private final Produit produit;

    public ProductDetailClickListener(MainProduitCategorie.CategorieAdapter.CategorieHolder.OnItemClickListener activity, Produit produit) {
        this.activity = activity;
        this.produit = produit;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.categorieActivity.getApplicationContext(), MainProduitDetail.class);
        intent.putExtra("produit", produit);
        activity.categorieActivity.startActivity(intent);
    }
}
