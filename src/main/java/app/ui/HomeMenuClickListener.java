/*
 * Menu icon of the home fragment: opens the shared menu sheet with the fragment's context and its
 * FirebaseAuth instance.
 */
package app.ui;

import android.view.View;

import app.common.MailSender;

public class HomeMenuClickListener implements View.OnClickListener {
    public final HomeFragment host;

    public HomeMenuClickListener(HomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        MailSender.openMenu(this.host.getContext(), this.host.auth);
    }
}
