/*
 * Click listener that closes one alert dialog, fixed when the listener is built, on every tap.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener(OrderFragment orderFragment, AlertDialog dialog) {
        this.dialog = dialog;
    }
}
