/*
 * Opens MainProduitCategorie for the "Promotion" category, passing the category name and an id as
 * intent extras under "categorie" and "categorieId".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.MainProduitCategorie;

public class PromotionClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PromotionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.getContext(), MainProduitCategorie.class);
        intent.putExtra("categorie", "Promotion");
        // This is the same categorieId value that SideCategorieClickListener sends.
        intent.putExtra("categorieId", "ink");
        fragment.startActivity(intent);
    }
}
