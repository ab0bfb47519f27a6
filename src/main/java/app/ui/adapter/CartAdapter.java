/*
 * Base RecyclerView adapter for cart lines. It inflates the ligne_panier layout for each new row
 * and takes the row count from items. Because it does not implement onBindViewHolder, subclasses
 * must fill the rows. CartHolder looks up the row's views once per inflated row, so binding can
 * reuse them without calling findViewById again.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velritra.R;
import com.velritra.model.Panier;

import java.util.List;

public abstract class CartAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is assigned, not copied, so changes to it appear only after the adapter is
     * notified.
     */
    public List<Panier> items;

    public CartAdapter(Context context, List<Panier> items) {
        this.context = context;
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // provides the layout params.
        return new CartHolder(LayoutInflater.from(context).inflate(R.layout.ligne_panier, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    public class CartHolder extends RecyclerView.ViewHolder {
        public ImageView detailButton;
        public ImageView imageView;
        public ImageView minusButton;
        public TextView nameText;
        public TextView priceText;
        public ImageView plusButton;
        public TextView quantityText;

        public CartHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_nom);
            priceText = (TextView) itemView.findViewById(R.id.tv_prix);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            minusButton = (ImageView) itemView.findViewById(R.id.iv_mois);
            plusButton = (ImageView) itemView.findViewById(R.id.iv_plus);
            quantityText = (TextView) itemView.findViewById(R.id.tv_quantite);
            // The card is looked up but kept only in a local variable, so the holder does not
            // expose it.
            CardView cardView = (CardView) itemView.findViewById(R.id.cv_click);
            detailButton = (ImageView) itemView.findViewById(R.id.iv_detail);
        }
    }
}
