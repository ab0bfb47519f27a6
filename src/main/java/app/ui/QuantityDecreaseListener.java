/*
 * Lowers a quantity by one per tap, in one of two modes fixed by the constructor used. With an
 * OrderFragment it changes that fragment's quantity and label; otherwise it changes the cart
 * item's quantity, its row text and the cart totals. Neither mode goes below 1.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.adapter.CartAdapter;
import com.velritra.MainPanier;
import com.velritra.model.Panier;

public class QuantityDecreaseListener implements View.OnClickListener {
    public final MainPanier.PanierAdapter adapter;
    public final Panier panier;
    public final CartAdapter.CartHolder viewHolder;

    // The order edit form's form: the fragment's working quantity and its label.
    private final OrderFragment fragment;
    private final TextView quantityText;

    @Override
    public void onClick(View view) {
        // Non-null only through the second constructor, where the cart fields are null, so the
        // return below keeps the cart path from running.
        if (fragment != null) {
            // Never below 1, as in the cart.
            if (fragment.quantity > 1) {
                fragment.quantity--;
                quantityText.setText("" + fragment.quantity);
            }
            return;
        }
        // Example: quantity 3 becomes 2, the row shows "2" and MainPanier.updateTotals recomputes
        // the totals; at 1 a toast refuses instead.
        if (this.panier.getQuantite().intValue() > 1) {
            this.panier.setQuantite(this.panier.getQuantite().intValue() - 1);
            this.viewHolder.quantityText.setText("" + this.panier.getQuantite());
            MainPanier.updateTotals(this.adapter.mainPanier);
            return;
        }
        Toast.makeText(this.adapter.mainPanier.getApplicationContext(), "La quantite ne peut ètre inférieur à 1", Toast.LENGTH_SHORT).show();
    }

    public QuantityDecreaseListener(MainPanier.PanierAdapter panierAdapter, Panier panier, CartAdapter.CartHolder cartHolder) {
        this.adapter = panierAdapter;
        this.panier = panier;
        this.viewHolder = cartHolder;
        this.fragment = null;
        this.quantityText = null;
    }

    public QuantityDecreaseListener(OrderFragment fragment, TextView quantityText) {
        this.adapter = null;
        this.panier = null;
        this.viewHolder = null;
        this.fragment = fragment;
        this.quantityText = quantityText;
    }
}
