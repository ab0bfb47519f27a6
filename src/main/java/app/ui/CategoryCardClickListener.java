/*
 * Click handler for a category card: it closes the adapter's progress dialog and starts the
 * category product screen, passing only the category's name.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.CategoryCardAdapter;
import com.velritra.MainProduitCategorie;
import com.velritra.model.Categorie;

/**
 * Dismisses the host's dialog and opens {@link MainProduitCategorie} for the
 * chosen category.
 */
public class CategoryCardClickListener implements View.OnClickListener {

    public final CategoryCardAdapter host;
    public final Categorie category;

    public CategoryCardClickListener(CategoryCardAdapter host, Categorie category) {
        this.host = host;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the new screen starts.
        host.progressDialog.dismiss();
        // The context and the start both go through the host's homeFragment, so that fragment must
        // still be attached when the click arrives.
        Intent intent = new Intent(host.homeFragment.getContext(), MainProduitCategorie.class);
        // Only the category name is passed, as the "categorie" extra.
        intent.putExtra("categorie", category.getNom());
        host.homeFragment.startActivity(intent);
    }
}
