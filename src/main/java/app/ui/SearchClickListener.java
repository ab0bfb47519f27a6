/*
 * Click handler that opens the product search screen from the host shop fragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.MainProduitSearch;

public class SearchClickListener implements View.OnClickListener {
    public final MainBoutiqueFragment host;

    public SearchClickListener(MainBoutiqueFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        this.host.startActivity(new Intent(this.host.getContext(), MainProduitSearch.class));
    }
}
