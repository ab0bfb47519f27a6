/*
 * Abstract RecyclerView adapter over a list of strings. It inflates a ligne_produit_detail row for
 * each new view holder, and subclasses must bind it. ProductDetailHolder exposes the text and card
 * that SizeSelectListener recolours when a size is picked.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velritra.R;

import java.util.List;

public abstract class ProductDetailAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is assigned, not copied; later changes need a notify call before they show.
     */
    public List<String> items;

    public ProductDetailAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ProductDetailHolder(LayoutInflater.from(context).inflate(R.layout.ligne_produit_detail, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    public class ProductDetailHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        /**
         * SizeSelectListener stores this view in the activity's selectedSizeText.
         */
        public TextView nameText;

        public ProductDetailHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_text);
            cardView = (CardView) itemView.findViewById(R.id.cv_click);
        }
    }
}
