package app.ui;

import android.view.View;

import app.ui.adapter.ProductDetailAdapter;

import com.velritra.R;

/**
 * Handles a tap on a color swatch of a cart item: stores the chosen color on
 * the item and moves the highlighted label to the tapped swatch.
 */
public class ColorSelectListener implements View.OnClickListener {

    public final ColorSwatchBinder owner;

    public final String colorName;
    public final ProductDetailAdapter.ProductDetailHolder swatchHolder;

    public ColorSelectListener(ColorSwatchBinder binder,
            String name, ProductDetailAdapter.ProductDetailHolder holder) {
        this.owner = binder;
        this.colorName = name;
        this.swatchHolder = holder;
    }

    /**
     * Writes the tapped color onto the cart item and moves the highlighted label to this swatch.
     */
    @Override
    public void onClick(View view) {
        // True when nothing is selected yet or a different color is. Tapping the already chosen
        // color does nothing.
        if (owner.panier.getCouleurSelect() == null
                || (owner.panier.getCouleurSelect() != null
                    && !owner.panier.getCouleurSelect().equals(colorName))) {
            owner.panier.setCouleurSelect(this.colorName);
            // The previous label is emptied before this one is filled, as it may be this swatch
            // recycled, so only one swatch shows its name at a time.
            if (owner.panierActivity.selectedColorText != null) {
                owner.panierActivity.selectedColorText.setText("");
                owner.panierActivity.selectedColorText.setTextColor(owner.panierActivity.getResources().getColor(R.color.myWhite));
            }
            swatchHolder.nameText.setText(owner.panier.getCouleurSelect());
            swatchHolder.nameText.setTextColor(owner.panierActivity.getResources().getColor(R.color.myWhite));
            // White text would be unreadable on the white card, so this label uses grey.
            if (colorName.equals("Blanche")) {
                swatchHolder.nameText.setTextColor(owner.panierActivity.getResources().getColor(R.color.grey));
            }
            owner.panierActivity.selectedColorText = swatchHolder.nameText;
        }
    }
}
