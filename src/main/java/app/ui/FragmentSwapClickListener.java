package app.ui;

import android.view.View;

import com.velritra.R;

/**
 * Replaces the main menu frame with SettingsFragment or LoginFragment.
 */
public class FragmentSwapClickListener implements View.OnClickListener {
    public final HomeFragment fragment;


    @Override
    public void onClick(View v) {

        b.i.a.e_2 target;
        b.i.a.r fragmentTransaction;
        // A non-null auth.f selects SettingsFragment. A null one selects LoginFragment.
        if (fragment.auth.f != null) {
            target = new SettingsFragment();
            b.i.a.k fm = (b.i.a.k) ((b.i.a.f_2) fragment.l()).k();
            fragmentTransaction = new b.i.a.a_2(fm);
        } else {

            target = new LoginFragment();
            b.i.a.k fm = (b.i.a.k) ((b.i.a.f_2) fragment.l()).k();
            fragmentTransaction = new b.i.a.a_2(fm);
        }
        // Both choices go into R.id.frame_main_menu, so only the content changes, not the
        // location.
        fragmentTransaction.d(R.id.frame_main_menu, target);


        fragmentTransaction.b();

    }

    public FragmentSwapClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
