/*
 * Cancel path of the Google registration dialog: it dismisses only the dialog it was built with,
 * so no code check is made and no Google sign-in starts.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velritra.InscriptionScreen;

/**
 * Closes the Google registration dialog.
 */
public class GoogleDialogCloseListener implements View.OnClickListener {

    public final InscriptionScreen screen;
    public final AlertDialog dialog;

    public GoogleDialogCloseListener(InscriptionScreen screen, AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
