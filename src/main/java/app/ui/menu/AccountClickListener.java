/*
 * Click handler for an account entry in a bottom sheet. It closes the sheet, then checks the
 * Firebase sign-in state. A signed-in user gets the settings screen and anyone else gets the login
 * screen, either one placed in frame_main_menu of the hosting activity.
 */
package app.ui.menu;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.LoginFragment;
import app.ui.SettingsFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.velritra.R;
import com.google.firebase.auth.FirebaseAuth;

public class AccountClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final FirebaseAuth auth;
    public final Context context;



    @Override
    public void onClick(View v) {
        // The sheet is dismissed before either fragment is chosen, so it closes on both paths.
        dialog.dismiss();

        Fragment fragment;
        FragmentTransaction transaction;
        // A non-null auth.getCurrentUser() selects SettingsFragment; null selects LoginFragment.
        if (auth.getCurrentUser() != null) {
            fragment = new SettingsFragment();
            // Both branches need context to be a FragmentActivity, else ClassCastException.
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            transaction = fm.beginTransaction();
        } else {
            fragment = new LoginFragment();
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            transaction = fm.beginTransaction();
        }

        // replace removes whatever fragment sits in frame_main_menu. commit schedules the change
        // rather than running it at once, and it throws IllegalStateException if the activity has
        // already saved its state.
        transaction.replace(R.id.frame_main_menu, fragment);
        transaction.commit();
    }




    public AccountClickListener(BottomSheetDialog dialog, FirebaseAuth auth, Context context) {
        this.dialog = dialog;
        this.auth = auth;
        this.context = context;
    }
}
