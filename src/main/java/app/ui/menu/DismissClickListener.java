package app.ui.menu;

import android.view.View;

import c.g.a.b.o.b_2;

/**
 * Only closes the dialog; no fragment is shown.
 */
public class DismissClickListener implements View.OnClickListener {

    public final b_2 dialog;



    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }




    public DismissClickListener(b_2 dialog) {
        this.dialog = dialog;
    }
}
