/*
 * Closes the held MainProduitCategorie activity by calling finish on it when its view is clicked.
 */
package app.ui;

import android.view.View;

import com.velritra.MainProduitCategorie;

public class CategorieCloseClickListener implements View.OnClickListener {

    private final MainProduitCategorie activity;

    public CategorieCloseClickListener(MainProduitCategorie activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
