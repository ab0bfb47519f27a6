/*
 * Concrete RecyclerView adapter for product rows. Each bind fills one ligne_produit row from a
 * Produit: the stock layout, thumbnail, name, a fixed subtitle, the price in French number format
 * followed by "FCFA", and the commission only when the current user has a code. A click on the row
 * opens MainProduitDetail through ProductDetailClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.menu.AppConstants;

import com.velritra.R;
import com.velritra.model.Produit;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ProductAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Produit> products;

    public ProductAdapter(Context context, List<Produit> products) {
        this.context = context;
        this.products = products;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.ligne_produit, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return products.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductHolder productHolder = (ProductHolder) holder;
        Produit produit = products.get(position);
        // Only an explicit false shows the stock layout, and null counts as available. Both
        // branches set the visibility because a recycled holder keeps the previous row's state.
        if (produit.getAvailable() != null && !produit.getAvailable()) {
            productHolder.stockLayout.setVisibility(View.VISIBLE);
        } else {
            productHolder.stockLayout.setVisibility(View.GONE);
        }
        // Glide loads the thumbnail asynchronously and binds the request to this context's
        // lifecycle.
        com.bumptech.glide.Glide.with(context).load(produit.getThumb()).into(productHolder.imageView);
        productHolder.titleText.setText(produit.getNom());
        productHolder.subtitleText.setText("Commission du produit");
        // Locale.FRANCE groups thousands with a space, so 15000 prints as "15 000".
        DecimalFormat currencyFormatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
        // The price goes through intValue, so any fraction is dropped and values beyond int range
        // wrap before formatting.
        productHolder.priceText.setText(currencyFormatter.format((long) produit.getPrix().intValue()) + " FCFA");
        // AppConstants.currentUser must be set before binding. Both branches set the visibility
        // again for recycled rows.
        if (AppConstants.currentUser.getCode() != null) {
            productHolder.commissionText.setText("commission " + currencyFormatter.format((long) produit.getCommission().intValue()) + " FCFA");
            productHolder.commissionText.setVisibility(View.VISIBLE);
        } else {
            productHolder.commissionText.setVisibility(View.GONE);
        }
        // A new listener on each bind captures this row's Produit, so a recycled view opens the
        // product it currently shows.
        productHolder.clickLayout.setOnClickListener(new ProductDetailClickListener(this, produit));
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickLayout;
        public TextView commissionText;
        public ImageView imageView;
        public TextView priceText;
        public LinearLayout stockLayout;
        public TextView subtitleText;
        public TextView titleText;

        public ProductHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_text0);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_text1);
            priceText = (TextView) itemView.findViewById(R.id.tv_text2);
            commissionText = (TextView) itemView.findViewById(R.id.tv_text3);
            // The stock text and option button are looked up but kept only as locals, so the
            // holder does not expose them.
            TextView stockText = (TextView) itemView.findViewById(R.id.tv_text4);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            ImageView optionButton = (ImageView) itemView.findViewById(R.id.iv_option);
            clickLayout = (LinearLayout) itemView.findViewById(R.id.llay_click);
            stockLayout = (LinearLayout) itemView.findViewById(R.id.llay_stock);
        }
    }
}
