/*
 * Click handler for a shop category. It opens the category product screen from the owning
 * adapter's fragment and passes the category's name and id as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.BoutiqueAdapter;
import com.velritra.MainProduitCategorie;
import com.velritra.model.Categorie;

public class CategorieClickListener implements View.OnClickListener {
    public final Categorie categorie;
    public final BoutiqueAdapter owner;

    public CategorieClickListener(BoutiqueAdapter owner, Categorie categorie) {
        this.owner = owner;
        this.categorie = categorie;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.fragment.getContext(), MainProduitCategorie.class);
        intent.putExtra("categorieMarket", this.categorie.getNom());
        intent.putExtra("categorieMarketId", this.categorie.getId());
        // A constant value is sent for categorieId, whatever category was clicked.
        intent.putExtra("categorieId", "ink");
        owner.fragment.startActivity(intent);
    }
}
