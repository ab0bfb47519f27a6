/*
 * Search button of the home fragment; it starts the search screen without finishing anything, so
 * Back returns to home.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.MainProduitSearch;

public class HomeSearchClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeSearchClickListener(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens MainProduitSearch without any extras.
        fragment.startActivity(new Intent(fragment.getContext(), MainProduitSearch.class));
    }
}
