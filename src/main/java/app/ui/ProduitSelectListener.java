/*
 * Makes one product card the single selected one in the product-order activity. The activity holds
 * the selected label and the highlighted card and text. A tap on a different label returns the old
 * card to grey text on white, colours this card with the primary colour and white text, and
 * records it as the new selection.
 */
package app.ui;

import android.view.View;

import com.velritra.R;

public class ProduitSelectListener implements View.OnClickListener {
    
    public final String label;

    public final ProduitCommandeAdapter.ProductDetailHolder viewHolder;

    public final ProduitCommandeAdapter owner;

    public ProduitSelectListener(ProduitCommandeAdapter adapter, String label, ProduitCommandeAdapter.ProductDetailHolder holder) {
        owner = adapter;
        this.label = label;
        viewHolder =  holder;
    }

    @Override
    public void onClick(View view) {
        // Tapping the label that is already selected does nothing, e.g. a second tap on "X" leaves
        // it highlighted as it was.
        if (owner.produitActivity.selectedLabel == null || !owner.produitActivity.selectedLabel.equals(label)) {
            owner.produitActivity.selectedLabel = label;
            // reset the previously selected item first, as it may be this card recycled
            if (owner.produitActivity.selectedCard != null) {
                owner.produitActivity.selectedText.setTextColor(owner.produitActivity.getResources().getColor(R.color.grey));
                owner.produitActivity.selectedCard.setCardBackgroundColor(owner.produitActivity.getResources().getColor(R.color.myWhite));
            }
            viewHolder.nameText.setTextColor(owner.produitActivity.getResources().getColor(R.color.myWhite));
            viewHolder.cardView.setCardBackgroundColor(owner.produitActivity.getResources().getColor(R.color.colorPrimary));
            // These references let the next tap on another label reset this card's colours.
            owner.produitActivity.selectedCard = viewHolder.cardView;
            owner.produitActivity.selectedText = viewHolder.nameText;
        }
    }
}
