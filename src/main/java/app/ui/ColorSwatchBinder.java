/*
 * Adapter for the color chips of one cart item on MainPanier. For each position, it reads the
 * color name from panierActivity.couleurs, paints the card by matching that name, and shows the
 * name only on the chip that equals the item's selected color. The labeled chip's TextView is
 * stored in panierActivity.selectedColorText, which ColorSelectListener empties when another chip
 * is tapped. Each bind attaches a fresh ColorSelectListener holding this binder, the color name
 * and the holder.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ProductDetailAdapter;

import com.velritra.MainPanier;
import com.velritra.R;
import com.velritra.model.Panier;

import java.util.List;

/**
 * Binds the color swatches of a cart item in {@code MainPanier}: colors each
 * card, highlights the selected color and registers the selection listener.
 */
public class ColorSwatchBinder extends ProductDetailAdapter {

    /**
     * The cart item whose selected color is read on bind and changed by taps.
     */
    public final Panier panier;
    /**
     * Supplies the color names, the resources and the shared selectedColorText field.
     */
    public final MainPanier panierActivity;

    public ColorSwatchBinder(MainPanier activity, Context context, List list,
            Panier panier) {
        // Names at each position come from panierActivity.couleurs, not from this list, so that
        // list must have an entry for every position that gets bound.
        super(context, list);
        this.panierActivity = activity;
        this.panier = panier;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on the superclass creating ProductDetailHolder views.
        ProductDetailAdapter.ProductDetailHolder productHolder = (ProductDetailAdapter.ProductDetailHolder) holder;
        final String colorName = panierActivity.couleurs.get(position);
        AppCompatActivity mainPanierActivity = panierActivity;
        CardView cardView = productHolder.cardView;
        // A name that matches no case leaves the card's background untouched, so a recycled card
        // keeps whatever color it had before.
        switch (colorName) {
            case "Orange":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.myOrange));
                break;
            case "Violet":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.myViolet));
                break;
            case "Bleu":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.myBlue));
                break;
            case "Cafe":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.colorPrimary));
                break;
            case "Noir":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(android.R.color.black));
                break;
            case "Rose":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.myRose));
                break;
            case "Vert":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.myGreen));
                break;
            case "Grise":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.grey));
                break;
            case "Jaune":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.myYellow));
                break;
            case "Rouge":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.myRed));
                break;
            case "Blanche":
                cardView.setCardBackgroundColor(mainPanierActivity.getResources().getColor(R.color.myWhite));
                break;
        }
        // A recycled label is cleared first, so only the selected color shows its name.
        productHolder.nameText.setText("");
        productHolder.nameText.setTextColor(panierActivity.getResources().getColor(R.color.myWhite));
        // A null selection skips the highlight, so every label stays empty.
        if (panier.getCouleurSelect() != null) {
            // Only the chip equal to the selection is labeled; with "Rouge" selected, only the
            // chip bound to "Rouge" shows text.
            if (panier.getCouleurSelect().equals(colorName)) {
                String couleurSelect = panier.getCouleurSelect();
                panier.setCouleurSelect(couleurSelect);
                productHolder.nameText.setText(couleurSelect);
                productHolder.nameText.setTextColor(panierActivity.getResources().getColor(R.color.myWhite));
                // White text would be invisible on the white "Blanche" card, so that label is
                // drawn in grey.
                if (couleurSelect.equals("Blanche")) {
                    productHolder.nameText.setTextColor(panierActivity.getResources().getColor(R.color.grey));
                }
                // Recording the labeled view lets the next tap on another chip empty it.
                panierActivity.selectedColorText = productHolder.nameText;
            }
        }
        // The listener carries the holder so a tap can label this exact chip.
        productHolder.cardView.setOnClickListener(new ColorSelectListener(this, colorName, productHolder));
    }
}
