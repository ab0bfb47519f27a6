/*
 * Shows OrderFragment in the frame_main_menu container when the orders entry of the menu sheet is
 * tapped. MenuSheet.show passes in the sheet and the host context, and the host's support fragment
 * manager performs the swap.
 */
package app.ui.menu;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.OrderFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.velritra.R;

/**
 * Closes the menu dialog, then shows OrderFragment in frame_main_menu.
 */
public class CommandeItemClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final Context context;



    @Override
    public void onClick(View v) {
        dialog.dismiss();
        
        // Each tap builds a new OrderFragment rather than reusing one that is already shown.
        OrderFragment fragment = new OrderFragment();
        // context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_main_menu, fragment);
        // No addToBackStack call is made, so Back does not return to the fragment that was
        // replaced.
        transaction.commit();
    }




    public CommandeItemClickListener(BottomSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
}
