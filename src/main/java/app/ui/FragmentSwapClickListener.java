/*
 * Replaces the main menu frame with SettingsFragment when a user is signed in, and with
 * LoginFragment otherwise.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velritra.R;

public class FragmentSwapClickListener implements View.OnClickListener {
    public final HomeFragment fragment;


    @Override
    public void onClick(View v) {

        Fragment target;
        FragmentTransaction fragmentTransaction;
        // A non-null auth.getCurrentUser() selects SettingsFragment. A null one selects LoginFragment.
        if (fragment.auth.getCurrentUser() != null) {
            target = new SettingsFragment();
            // getContext() must be a FragmentActivity or this cast throws ClassCastException; it
            // is null when the fragment is detached.
            FragmentManager fm = ((FragmentActivity) fragment.getContext()).getSupportFragmentManager();
            fragmentTransaction = fm.beginTransaction();
        } else {

            target = new LoginFragment();
            FragmentManager fm = ((FragmentActivity) fragment.getContext()).getSupportFragmentManager();
            fragmentTransaction = fm.beginTransaction();
        }
        // replace removes whatever fragment the frame holds, and the transaction is not added to
        // the back stack, so Back does not return to it.
        fragmentTransaction.replace(R.id.frame_main_menu, target);


        fragmentTransaction.commit();

    }

    public FragmentSwapClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
