/*
 * Feeds a card slider with images. Each page inflates an image row and loads the item's slider
 * value into it through Glide, using the context given at construction.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderAdapter;
import com.velritra.R;
import com.velritra.model.SliderItem;

import java.util.ArrayList;

public class SliderAdapter extends CardSliderAdapter {
    public Context context;
    public ArrayList<SliderItem> items;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image_view);
        }
    }

    public SliderAdapter(Context context, ArrayList<SliderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the slider attaches the view itself.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ligne_image_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads items.get(position), so items must hold an entry for every reported position.
        com.bumptech.glide.Glide.with(context).load(items.get(position).getSlider()).into(((ImageViewHolder) holder).imageView);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at five whatever the size of items, so fewer than five items makes
        // binding throw IndexOutOfBoundsException.
        return 5;
    }
}
