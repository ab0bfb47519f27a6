/*
 * Starts a product search. The typed text is trimmed and lowercased into the activity's
 * searchTerm, and a blank term only shows a toast. Otherwise the input is locked, the progress
 * indicators are shown, and the activity's list load and existence check are started.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velritra.MainProduitSearch;
import com.velritra.R;

public class SearchSubmitClickListener implements View.OnClickListener {

    private final MainProduitSearch activity;

    public SearchSubmitClickListener(MainProduitSearch activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Example: "  Robe " becomes "robe", while a term of only spaces becomes empty and is
        // rejected.
        this.activity.searchTerm = this.activity.searchEditText.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(this.activity.searchTerm)) {
            Toast.makeText(this.activity.getApplicationContext(), "Renseigner le nom du produit", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling the input and hiding the button keeps a second search from being submitted
        // while this one runs.
        this.activity.searchEditText.setEnabled(false);
        this.activity.searchButton.setVisibility(View.GONE);
        this.activity.findViewById(R.id.progress_bar_bottom).setVisibility(View.VISIBLE);
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.loadProductList();
        this.activity.checkProductExists();
    }
}
