/*
 * Closes the held MainProduitSearch activity by calling finish when its view is clicked.
 */
package app.ui;

import android.view.View;

import com.velritra.MainProduitSearch;

public class SearchCloseClickListener implements View.OnClickListener {

    private final MainProduitSearch activity;

    public SearchCloseClickListener(MainProduitSearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
