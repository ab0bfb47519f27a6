/*
 * RecyclerView holder for a row of three texts; the constructor finds them by id in the item view
 * and exposes them as public fields.
 */
package app.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritra.R;

public class LinkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text1View;
    public TextView text2View;
    public TextView text3View;


    @Override
    public void onClick(View v) {
        getAdapterPosition();
        // always fails with a NullPointerException
        throw null;
    }




    public LinkHolder(View view) {
        super(view);

        // Ids tv_text1 to tv_text3 map in order to text1View to text3View; a missing id leaves
        // that field null.
        text1View = view.findViewById(R.id.tv_text1);
        text2View = view.findViewById(R.id.tv_text2);
        text3View = view.findViewById(R.id.tv_text3);
        LinearLayout clickLayout = view.findViewById(R.id.llay_click);
    }
}
