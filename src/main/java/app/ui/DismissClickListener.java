package app.ui;

import android.view.View;

/**
 * Closes the given dialog when the bound view is clicked.
 */
public class DismissClickListener implements View.OnClickListener {
    public final b.a.k.g_2 dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener(OrderFragment orderFragment, b.a.k.g_2 dialog) {
        this.dialog = dialog;
    }
}
