/*
 * RecyclerView holder for a two-text row; the constructor finds tv_text1 and tv_text2 in the item
 * view and stores them in public fields.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritra.R;

public class TextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text1View;
    public TextView text2View;



    @Override
    public void onClick(View v) {
        getAdapterPosition();
        // always fails with a NullPointerException
        throw null;
    }




    public TextHolder(View view) {
        super(view);

        text1View = view.findViewById(R.id.tv_text1);
        text2View = view.findViewById(R.id.tv_text2);
    }
}
