package app.ui;

import android.view.View;
import android.widget.Toast;

import app.ui.adapter.CartAdapter;
import com.velritra.MainPanier;
import com.velritra.model.Panier;

public class QuantityDecreaseListener implements View.OnClickListener {
    public final MainPanier.PanierAdapter adapter;
    public final Panier panier;
    public final CartAdapter.CartHolder viewHolder;

    @Override
    public void onClick(View view) {
        // Quantity never drops below 1; at 1 a toast is shown instead. Otherwise the count drops
        // by one, the row text is updated and the cart totals are recalculated.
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
    }
}
