/*
 * Click handler that only dismisses the bottom sheet passed to its constructor.
 */
package app.ui.menu;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;



    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }




    public DismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
