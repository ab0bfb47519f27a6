/*
 * RecyclerView holder for a row with four texts, an image and a clickable layout. The constructor
 * looks up each one by id in the item view and stores it in a public field for an adapter to bind.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritra.R;

public class MultiTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text0View;
    public TextView text1View;
    public TextView text2View;
    public TextView text3View;
    public ImageView imageView;
    public LinearLayout clickLayout;



    @Override
    public void onClick(View v) {
        getAdapterPosition();
        // always fails with a NullPointerException
        throw null;
    }




    public MultiTextHolder(View view) {
        super(view);

        // Each field takes the view with the matching id; findViewById returns null when the
        // inflated layout lacks that id.
        text0View = view.findViewById(R.id.tv_text0);
        text1View = view.findViewById(R.id.tv_text1);
        text2View = view.findViewById(R.id.tv_text2);
        text3View = view.findViewById(R.id.tv_text3);
        TextView text4View = view.findViewById(R.id.tv_text4);
        imageView = view.findViewById(R.id.iv_image);
        ImageView optionView = view.findViewById(R.id.iv_option);
        clickLayout = view.findViewById(R.id.llay_click);
    }
}
