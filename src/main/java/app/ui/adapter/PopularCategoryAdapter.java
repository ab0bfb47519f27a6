/*
 * Base RecyclerView adapter for popular-category tiles. It inflates ligne_categorie_populaire for
 * each new row and counts rows from categories. Subclasses must supply onBindViewHolder.
 * PopularCategoryHolder keeps the container, image and name views found once per inflated row, so
 * they can be reused when the row is recycled.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritra.R;
import com.velritra.model.CategorieItem;

import java.util.List;

public abstract class PopularCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is assigned, not copied, so changes need an adapter notify call before they show.
     */
    public List<CategorieItem> categories;

    public PopularCategoryAdapter(Context context, List<CategorieItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; parent only supplies layout
        // params.
        return new PopularCategoryHolder(LayoutInflater.from(context).inflate(R.layout.ligne_categorie_populaire, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return categories.size();
    }

    public class PopularCategoryHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView imageView;
        public TextView nameText;

        public PopularCategoryHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_click);
            nameText = (TextView) itemView.findViewById(R.id.tv_nom);
            // The overlay is looked up but not stored, so subclasses cannot reach it through the
            // holder.
            LinearLayout overlay = (LinearLayout) itemView.findViewById(R.id.llay_color);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
