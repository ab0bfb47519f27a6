/*
 * Opens the MainProduitCategorie activity for the tapped category, passing its name and id as
 * extras along with a fixed categorieId value. The host adapter's home fragment supplies both the
 * intent's context and the startActivity call.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.HomeBoutiqueAdapter;
import com.velritra.MainProduitCategorie;
import com.velritra.model.Categorie;

public class CategoryClickListener implements View.OnClickListener {

    public final Categorie category;
    public final HomeBoutiqueAdapter host;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.homeFragment.getContext(), MainProduitCategorie.class);

        intent.putExtra("categorieMarket", category.getNom());
        intent.putExtra("categorieMarketId", category.getId());
        intent.putExtra("categorieId", "ink");
        host.homeFragment.startActivity(intent);
    }

    public CategoryClickListener(HomeBoutiqueAdapter host, Categorie category) {
        this.host = host;
        this.category = category;
    }
}
