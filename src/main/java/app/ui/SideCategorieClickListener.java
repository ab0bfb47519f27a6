/*
 * Each category row gets one listener. The listener reaches the hosting fragment through the
 * CategoriesLoadListener that created it, and that fragment both supplies the context and starts
 * the activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.MainProduitCategorie;
import com.velritra.model.Categorie;

/**
 * Opens MainProduitCategorie with the clicked category's name.
 */
public class SideCategorieClickListener implements View.OnClickListener {

    public final CategoriesLoadListener parent;
        public final Categorie categorie;

        public SideCategorieClickListener
                (CategoriesLoadListener parent,Categorie categorie) {
            this.parent = parent;
            this.categorie = categorie;
        }

        @Override
        public void onClick(View v) {

// parent.fragment must be attached at this point, otherwise getContext() is null.
Intent intent = new Intent(parent.fragment.getContext(), MainProduitCategorie.class);
intent.putExtra("categorie", categorie.getNom());
// This is the same fixed value that PromotionClickListener sends.
intent.putExtra("categorieId", "ink");
parent.fragment.startActivity(intent);
        }
    }
