/*
 * Starts the product detail screen from a tapped result tile, sending the tile's Produit as the
 * "produit" extra.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.velritra.MainProduitDetail;
import com.velritra.model.Produit;

/**
 * Opens the detail screen for the product of a search result tile, from the screen that shows the
 * tile.
 */
public class ProductClickListener implements View.OnClickListener {

    public final FirestorePagingAdapter adapter;
    public final Produit produit;

    public ProductClickListener(FirestorePagingAdapter adapter, Produit produit) {
        this.adapter = adapter;
        this.produit = produit;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the tapped view, so the detail screen is started from whichever
        // activity shows the tile.
        Context context = view.getContext();
        Intent intent = new Intent(context, MainProduitDetail.class);
        // This putExtra overload needs Produit to be Serializable or Parcelable.
        intent.putExtra("produit", produit);
        context.startActivity(intent);
    }
}
