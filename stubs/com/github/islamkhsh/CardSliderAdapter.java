// Stands in for the card slider's adapter (com.github.islamkhsh.CardSliderAdapter, not served): the cards are a RecyclerView.Adapter's items.
package com.github.islamkhsh;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CardSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
