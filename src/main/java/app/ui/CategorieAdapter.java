/*
 * Binds popular-category rows for the home fragment, reusing the PopularCategoryAdapter holder and
 * giving each row a click listener for its own category.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PopularCategoryAdapter;
import com.velritra.model.CategorieItem;

import java.util.List;

public class CategorieAdapter extends PopularCategoryAdapter {

    public final HomeFragment fragment;

    public CategorieAdapter(HomeFragment fragment, Context context, List categoryItems) {
        super(context, categoryItems);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PopularCategoryHolder holder = (PopularCategoryHolder) viewHolder;
        // Items come from fragment.categoryItems, not from the list given to the constructor, so
        // that list must cover every position the base adapter reports.
        final CategorieItem category = fragment.categoryItems.get(position);
        holder.nameText.setText(category.getNom());
        holder.imageView.setImageResource(category.getImage());
        holder.container.setOnClickListener(new PopularCategorieClickListener(this, category));
    }
}
