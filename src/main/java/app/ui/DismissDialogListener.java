/*
 * Closes the bottom sheet currently held in the fragment's sheetDialog field; the field is read at
 * click time, not at construction.
 */
package app.ui;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final OrderFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.sheetDialog.dismiss();
    }

    public DismissDialogListener(OrderFragment fragment) {
        this.fragment = fragment;
    }
}
