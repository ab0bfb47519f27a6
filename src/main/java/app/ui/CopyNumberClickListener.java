package app.ui;

import android.view.View;

import app.common.MailSender;

/**
 * Passes fragment.firebaseAuth to MailSender.copyToClipboard.
 */
public class CopyNumberClickListener implements View.OnClickListener {

    private final LoginFragment fragment;

    public CopyNumberClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        MailSender.copyToClipboard(fragment.requireContext(), fragment.firebaseAuth);
    }
}
