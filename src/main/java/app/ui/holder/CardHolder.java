/*
 * RecyclerView holder with public title TextView and CardView fields; this class never assigns
 * them, so callers must set both.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView titleView;
    public CardView cardView;



    @Override
    public void onClick(View v) {
        getAdapterPosition();
        // always fails with a NullPointerException
        throw null;
    }



    protected CardHolder() {
        super(null);
    }
}
