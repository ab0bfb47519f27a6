/*
 * Binds the colour swatches on the product detail screen: each row clears its label, looks up the
 * colour name at its position in detail.colors and paints the card with the matching resource
 * colour. Clicks on a swatch go to EmptyClickListener.
 */
package app.ui;

import android.content.Context;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ProductDetailAdapter;
import com.velritra.MainProduitDetail;
import com.velritra.R;

import java.util.List;

/**
 * The list given to the constructor goes to ProductDetailAdapter, while binding reads
 * detail.colors, so the two must line up by position.
 */
public class ColorAdapter extends ProductDetailAdapter {
    public final MainProduitDetail detail;

    public ColorAdapter(MainProduitDetail detail, Context context, List list) {
        super(context, list);
        this.detail = detail;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductDetailHolder holder = (ProductDetailHolder) viewHolder;

        // The position must be a valid index into detail.colors, and a null entry makes the switch
        // below throw NullPointerException.
        String color = detail.colors.get(i);
        holder.nameText.setText("");

        // the card shows the colour named by the item
        CardView cardView = holder.cardView;
        // Matching is exact and case-sensitive, so "rouge" or any unlisted name falls to default
        // and leaves the card's background as it was.
        switch (color) {
            case "Rouge":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.myRed));
                break;
            case "Jaune":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.myYellow));
                break;
            case "Vert":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.myGreen));
                break;
            case "Bleu":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.myBlue));
                break;
            case "Orange":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.myOrange));
                break;
            case "Rose":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.myRose));
                break;
            case "Violet":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.myViolet));
                break;
            case "Grise":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.grey));
                break;
            case "Blanche":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.myWhite));
                break;
            case "Noir":
                cardView.setCardBackgroundColor(detail.getResources().getColor(android.R.color.black));
                break;
            case "Cafe":
                cardView.setCardBackgroundColor(detail.getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }


        // The listener does nothing on click, but attaching it makes the card clickable.
        holder.cardView.setOnClickListener(new EmptyClickListener(this));

    }

}
