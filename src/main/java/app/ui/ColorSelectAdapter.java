/*
 * Binds each colour swatch on the product order screen. The card is painted with the app colour
 * that matches the French name, the name is shown only on the selected swatch, and a fresh click
 * listener is attached on every bind. The activity owns the shared state: colors supplies the
 * names, selectedColor decides which label shows, and selectedView is left pointing at the label
 * of the selected swatch.
 */
package app.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velritra.MainProduitCommande;
import com.velritra.R;

import java.util.List;

import app.ui.adapter.ProductDetailAdapter;

/**
 * Colors the cards by French color name and wires selection to the activity.
 */
public class ColorSelectAdapter extends ProductDetailAdapter {

    public final MainProduitCommande activity;

    public ColorSelectAdapter(
            MainProduitCommande activity,
            Context context,
            List<String> list
    ) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast assumes the parent adapter created ProductDetailHolder views; any other holder
        // type throws ClassCastException.
        ProductDetailHolder holder = (ProductDetailHolder) viewHolder;
        // Reads activity.colors, not the list given to the constructor. That list must hold at
        // least as many entries as the adapter reports.
        String color = activity.colors.get(i);
        // Resources are read through the activity, not through the context the constructor passed
        // to the parent.
        Context context = activity;
        CardView cardView = holder.cardView;
        // Names must match exactly, including case and the missing accent in "Cafe". A null name
        // throws here.
        switch (color) {
            case "Rouge":
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.myRed));
                break;
            case "Jaune":
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.myYellow));
                break;
            case "Vert":
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.myGreen));
                break;
            case "Bleu":
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.myBlue));
                break;
            case "Orange":
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.myOrange));
                break;
            case "Rose":
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.myRose));
                break;
            case "Violet":
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.myViolet));
                break;
            // The names are feminine forms, so "Gris" or "Blanc" fall through to the default case
            // and leave the card's colour unchanged.
            case "Grise":
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.grey));
                break;
            case "Blanche":
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.myWhite));
                break;
            case "Noir":
                cardView.setCardBackgroundColor(context.getResources().getColor(android.R.color.black));
                break;
            case "Cafe":
                // "Cafe" reuses the app's colorPrimary instead of a colour of its own.
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                break;
            // An unknown name leaves the card's current background as it is.
            default:
                break;
        }
        // A recycled label is cleared, and only the selected color shows its name again.
        holder.nameText.setText("");
        holder.nameText.setTextColor(context.getResources().getColor(R.color.myWhite));
        if (color.equals(activity.selectedColor)) {
            holder.nameText.setText(color);
            // White text on the white "Blanche" card would not show, so that swatch alone gets
            // grey text. A selected "Rouge" shows white text, and a selected "Blanche" shows grey.
            holder.nameText.setTextColor(context.getResources().getColor(color.equals("Blanche") ? R.color.grey : R.color.myWhite));
            // If colors holds the same name twice, selectedView ends up as the label of whichever
            // matching row was bound last.
            activity.selectedView = holder.nameText;
        }
        // A new listener is attached on every bind, so a recycled card always selects its current
        // color.
        holder.cardView.setOnClickListener(new ColorSelectClickListener(this, color, holder));
    }
}
