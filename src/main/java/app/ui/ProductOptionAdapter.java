/*
 * Binds product variation names from the MainProduitDetail screen into ProductDetailAdapter rows,
 * showing them in grey. Each row's card gets a PlaceholderClickListener that holds this adapter.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ProductDetailAdapter;
import com.velritra.MainProduitDetail;
import com.velritra.R;

import java.util.List;

public class ProductOptionAdapter extends ProductDetailAdapter {

    public final MainProduitDetail detailScreen;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductDetailHolder productDetailHolder = (ProductDetailHolder) holder;

        // The text comes from the screen's variations list rather than from the list handed to the
        // superclass, so the value at each position is taken from the screen.
        String value = detailScreen.variations.get(position);
        productDetailHolder.nameText.setText(value);
        productDetailHolder.nameText.setTextColor(detailScreen.getResources().getColor(R.color.grey));

        productDetailHolder.cardView.setOnClickListener(new PlaceholderClickListener(this));
    }

    public ProductOptionAdapter(MainProduitDetail detailScreen, Context context, List<String> productVariations) {
        super(context, productVariations);
        this.detailScreen = detailScreen;
    }
}
