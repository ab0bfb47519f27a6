/*
 * Opens the category product screen when a popular category tile is tapped, passing the tile's
 * category name.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.MainProduitCategorie;
import com.velritra.model.CategorieItem;

/**
 * One instance is made per tile; it holds that tile's item and the adapter whose fragment both
 * supplies the context and starts the screen.
 */
public class PopularCategorieClickListener implements View.OnClickListener {
    
    public final CategorieItem item;

    public final CategorieAdapter adapterOwner;

    public PopularCategorieClickListener(CategorieAdapter adapter, CategorieItem item) {
        adapterOwner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The category name is sent to the product screen as the "categorie" extra.
        String name = item.getNom();
        // The adapter's fragment must still be attached here, since a detached fragment has no
        // context and cannot start an activity.
        Intent intent = new Intent(adapterOwner.fragment.getContext(), MainProduitCategorie.class);
        intent.putExtra("categorie", name);
        // "categorieId" is always the fixed string "ink", whichever category is tapped.
        intent.putExtra("categorieId", "ink");
        adapterOwner.fragment.startActivity(intent);
    }
}
