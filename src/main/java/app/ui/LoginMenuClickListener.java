/*
 * Passes the fragment's context and FirebaseAuth to MailSender.openMenu; requireContext throws
 * IllegalStateException if the fragment is no longer attached when the click arrives.
 */
package app.ui;

import android.view.View;

import app.common.MailSender;

/**
 * The login screen's menu icon: opens the menu sheet.
 */
public class LoginMenuClickListener implements View.OnClickListener {

    private final LoginFragment fragment;

    public LoginMenuClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        MailSender.openMenu(fragment.requireContext(), fragment.firebaseAuth);
    }
}
