/*
 * Click handler for one size card. When the clicked size differs from the cart item's current
 * tailleSelect, it stores the new size, restores the colours of the previously highlighted card
 * and highlights this one. The activity's selectedSizeCard and selectedSizeText track which card
 * is highlighted from one click to the next.
 */
package app.ui;

import android.view.View;

import app.ui.adapter.ProductDetailAdapter;

import com.velritra.R;

public class SizeSelectListener implements View.OnClickListener {
    public final SizeAdapter holder;
    public final String size;
    public final ProductDetailAdapter.ProductDetailHolder viewHolder;

    public SizeSelectListener(SizeAdapter holder, String size, ProductDetailAdapter.ProductDetailHolder viewHolder) {
        this.holder = holder;
        this.size = size;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Clicking the size that is already stored does nothing, so a repeated tap keeps the
        // current highlight.
        if (holder.panier.getTailleSelect() == null || (holder.panier.getTailleSelect() != null && !holder.panier.getTailleSelect().equals(size))) {
            holder.panier.setTailleSelect(size);
            // Returns the previously highlighted card to grey text on white before this one is
            // highlighted, as it may be this card recycled. It is null before the first selection.
            if (holder.activity.selectedSizeCard != null) {
                holder.activity.selectedSizeText.setTextColor(holder.activity.getResources().getColor(R.color.grey));
                holder.activity.selectedSizeCard.setCardBackgroundColor(holder.activity.getResources().getColor(R.color.myWhite));
            }
            // Selected colours are white text on the primary colour.
            viewHolder.nameText.setTextColor(holder.activity.getResources().getColor(R.color.myWhite));
            viewHolder.cardView.setCardBackgroundColor(holder.activity.getResources().getColor(R.color.colorPrimary));

            // Saved so that the next click on a different size can reset these two views.
            holder.activity.selectedSizeCard = viewHolder.cardView;
            holder.activity.selectedSizeText = viewHolder.nameText;
        }
    }
}
