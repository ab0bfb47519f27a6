/*
 * Binds size chips for a cart item. Each bind resets the chip to default colours and highlights it
 * when its size equals the item's selected size. The highlighted card and text are recorded on the
 * activity, and a selection listener carrying the size and holder is attached.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ProductDetailAdapter;

import com.velritra.MainPanier;
import com.velritra.R;
import com.velritra.model.Panier;

import java.util.List;

public class SizeAdapter extends ProductDetailAdapter {
    public final MainPanier activity;
    public final Panier panier;

    public SizeAdapter(MainPanier activity, Context context, List sizes, Panier panier) {
        super(context, sizes);
        this.activity = activity;
        this.panier = panier;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductDetailHolder productDetailHolder = (ProductDetailHolder) holder;
        // Labels come from the activity's size list at this position, not from the list handed to
        // the superclass.
        final String size = this.activity.sizes.get(position);
        productDetailHolder.nameText.setText(size);
        // The text colour and card are reset on every bind because RecyclerView reuses holders.
        productDetailHolder.nameText.setTextColor(this.activity.getResources().getColor(R.color.grey));
        productDetailHolder.cardView.setCardBackgroundColor(this.activity.getResources().getColor(R.color.myWhite));
        // Highlight the size already chosen for this cart item.
        if (this.panier.getTailleSelect() != null && this.panier.getTailleSelect().equals(size)) {
            MainPanier mainPanier = this.activity;
            // The activity keeps the views of the currently highlighted chip; a rebind of the
            // selected size overwrites them with the new holder's views.
            mainPanier.selectedSizeCard = productDetailHolder.cardView;
            mainPanier.selectedSizeText = productDetailHolder.nameText;
            productDetailHolder.nameText.setTextColor(mainPanier.getResources().getColor(R.color.myWhite));
            productDetailHolder.cardView.setCardBackgroundColor(this.activity.getResources().getColor(R.color.colorPrimary));
        }
        // A fresh listener is set on every bind, so a reused holder never keeps the size of an
        // earlier position.
        productDetailHolder.cardView.setOnClickListener(new SizeSelectListener(this, size, productDetailHolder));
    }
}
