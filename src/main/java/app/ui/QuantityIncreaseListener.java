/*
 * Raises the order form's quantity by one on each tap and shows the new value.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * The order edit form's "+": adds one to the fragment's working quantity and refreshes its label.
 */
public class QuantityIncreaseListener implements View.OnClickListener {

    public final OrderFragment fragment;
    public final TextView quantityText;

    public QuantityIncreaseListener(OrderFragment fragment, TextView quantityText) {
        this.fragment = fragment;
        this.quantityText = quantityText;
    }

    @Override
    public void onClick(View view) {
        fragment.quantity++;
        // Concatenating with "" passes a String, because an int handed straight to setText would
        // be read as a string resource id.
        quantityText.setText("" + fragment.quantity);
    }
}
