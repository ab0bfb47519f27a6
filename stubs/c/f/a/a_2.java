// Stands in for the card slider's adapter (com.github.islamkhsh.CardSliderAdapter) under its short name c.f.a.a_2, over RecyclerView.Adapter.
package c.f.a;

import androidx.recyclerview.widget.RecyclerView;

public abstract class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** getItemCount(), the number of cards. */
    public abstract int k();

    @Override
    public int getItemCount() {
        return k();
    }

    /** A card shows what its holder was built with; subclasses that fill their cards override this. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
