/*
 * Abstract RecyclerView adapter for the side category list. It inflates ligne_categorie_side for
 * each new row and counts rows from categories, and subclasses provide the binding.
 * SideCategoryHolder looks up the clickable container and the name text once per inflated row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritra.R;
import com.velritra.model.Categorie;

import java.util.List;

public abstract class SideCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is assigned, not copied, so edits show only after the adapter is notified.
     */
    public List<Categorie> categories;

    public SideCategoryAdapter(Context context, List<Categorie> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; parent still supplies the
        // layout params.
        return new SideCategoryHolder(LayoutInflater.from(context).inflate(R.layout.ligne_categorie_side, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return categories.size();
    }

    public class SideCategoryHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView nameText;

        public SideCategoryHolder(View itemView) {
            super(itemView);
            // This container is the view meant to receive row clicks.
            container = (LinearLayout) itemView.findViewById(R.id.llay_click);
            nameText = (TextView) itemView.findViewById(R.id.tv_nom);
        }
    }
}
