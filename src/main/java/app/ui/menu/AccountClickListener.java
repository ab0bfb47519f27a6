package app.ui.menu;

import android.content.Context;
import android.view.View;

import b.i.a.a_2;
import b.i.a.e_2;
import b.i.a.f_2;
import b.i.a.k;
import b.i.a.r;

import app.ui.LoginFragment;
import app.ui.SettingsFragment;

import c.g.a.b.o.b_2;

import com.velritra.R;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Closes the menu dialog and shows SettingsFragment or LoginFragment depending on auth.
 */
public class AccountClickListener implements View.OnClickListener {

    public final b_2 dialog;
    public final FirebaseAuth auth;
    public final Context context;



    @Override
    public void onClick(View v) {
        dialog.dismiss();

        e_2 fragment;
        r transaction;
        // A non-null auth.getCurrentUser() selects SettingsFragment; null selects LoginFragment.
        if (auth.getCurrentUser() != null) {
            fragment = new SettingsFragment();
            // Both branches need context to be an f_2, else ClassCastException.
            k fm = (k) ((f_2) context).k();
            transaction = new a_2(fm);
        } else {
            fragment = new LoginFragment();
            k fm = (k) ((f_2) context).k();
            transaction = new a_2(fm);
        }

        // Either fragment goes into the same container.
        transaction.d(R.id.frame_main_menu, fragment);
        transaction.b();
    }




    public AccountClickListener(b_2 dialog, FirebaseAuth auth, Context context) {
        this.dialog = dialog;
        this.auth = auth;
        this.context = context;
    }
}
