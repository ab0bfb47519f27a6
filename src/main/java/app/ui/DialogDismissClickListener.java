/*
 * Closes the given dialog on click; the MainPanier passed to the constructor is not kept.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.velritra.MainPanier;

public class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(MainPanier panier, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
