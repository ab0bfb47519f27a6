/*
 * Click handler that starts MainProduitDetail from the adapter's context, putting the row's
 * Produit in the "produit" extra.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.velritra.MainProduitDetail;
import com.velritra.model.Produit;

public class ProductDetailClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final Produit product;

    public ProductDetailClickListener(ProductAdapter adapter, Produit product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MainProduitDetail.class);
        // putExtra accepts the Produit only because Produit is Serializable or Parcelable.
        intent.putExtra("produit", product);
        adapter.context.startActivity(intent);
    }
}
