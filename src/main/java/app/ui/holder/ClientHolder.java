/*
 * RecyclerView holder for a client row. The constructor finds the name, client, icon, count and
 * detail views and a clickable layout in the item view, and keeps them in public fields for an
 * adapter to fill.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritra.R;

public class ClientHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView nameView;
    public TextView clientView;
    public ImageView iconView;
    public TextView countView;
    public TextView detailView;
    public LinearLayout clickLayout;



    @Override
    public void onClick(View v) {
        getAdapterPosition();
        // always fails with a NullPointerException
        throw null;
    }



    public ClientHolder(View view) {
        super(view);

        // findViewById returns null when the inflated layout lacks an id, so the row layout must
        // contain every one of these ids.
        nameView = view.findViewById(R.id.tv_nom);
        clientView = view.findViewById(R.id.tv_client);
        ImageView iconView = view.findViewById(R.id.iv_icon);
        this.iconView = view.findViewById(R.id.iv_icon2);
        countView = view.findViewById(R.id.tv_count);
        detailView = view.findViewById(R.id.tv_text3);
        clickLayout = view.findViewById(R.id.llay_click);
    }
}
