/*
 * Binds the product-order activity's labels into cards, reusing the holders of
 * ProductDetailAdapter. Each bind fills in the label, clears any highlight and attaches a
 * selection listener. The selection itself is tracked on the activity.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.velritra.MainProduitCommande;
import com.velritra.R;

import java.util.List;

import app.ui.adapter.ProductDetailAdapter;

public class ProduitCommandeAdapter extends ProductDetailAdapter {
    
    public final MainProduitCommande produitActivity;

    public ProduitCommandeAdapter(MainProduitCommande commande, Context c, List<String> names) {
        super(c, names);
        produitActivity = commande;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductDetailHolder viewHolder = (ProductDetailHolder)holder;
        // The label comes from the activity's labels list, not from the names given to the parent
        // constructor, so the position must lie within the activity's list.
        String label = produitActivity.labels.get(position);

        viewHolder.nameText.setText(label);
        // Every bind resets the text to grey and the card to white, so a recycled holder does not
        // keep a highlight colour.
        viewHolder.nameText.setTextColor(produitActivity.getResources().getColor(R.color.grey));
        viewHolder.cardView.setCardBackgroundColor(produitActivity.getResources().getColor(R.color.myWhite));


        // A new listener is made on each bind, so it always carries the label and holder of the
        // current position.
        viewHolder.cardView.setOnClickListener(new ProduitSelectListener(this, label, viewHolder));

    }
}
