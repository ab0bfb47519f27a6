/*
 * Handles a tap on a colour card by recording the colour name as the activity's current selection
 * and moving the visible label from the previously selected card to the tapped holder. The
 * selection state is kept on the adapter's activity in selectedColor and selectedView, so every
 * listener built on the same adapter shares it.
 */
package app.ui;

import android.view.View;

import com.velritra.R;

import app.ui.adapter.ProductDetailAdapter;

public class ColorSelectClickListener implements View.OnClickListener {

    private final ProductDetailAdapter.ProductDetailHolder holder;
    private final ColorSelectAdapter adapter;
    private final String colorName;

    public ColorSelectClickListener(ColorSelectAdapter colorAdapter,
                                    String colorName,
                                    ProductDetailAdapter.ProductDetailHolder holder) {
        this.adapter = colorAdapter;
        this.colorName = colorName;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Acts only when nothing is selected yet or the tapped colour differs from the current
        // one; tapping the already selected colour changes nothing.
        if (adapter.activity.selectedColor == null || (adapter.activity.selectedColor != null && !adapter.activity.selectedColor.equals(colorName))) {
            adapter.activity.selectedColor = this.colorName;
            // The previously selected label is cleared and reset first, as it may be this card
            // recycled, and this one becomes the selection.
            if (adapter.activity.selectedView != null) {
                adapter.activity.selectedView.setText("");
                adapter.activity.selectedView.setTextColor(adapter.activity.getResources().getColor(R.color.myWhite));
            }
            holder.nameText.setText(adapter.activity.selectedColor);
            holder.nameText.setTextColor(adapter.activity.getResources().getColor(R.color.myWhite));
            // The name "Blanche" is drawn in grey instead of myWhite.
            if (colorName.equals("Blanche")) {
                holder.nameText.setTextColor(adapter.activity.getResources().getColor(R.color.grey));
            }
            // Remembering this label lets the next tap on another card clear it.
            adapter.activity.selectedView = holder.nameText;
        }
    }
}
