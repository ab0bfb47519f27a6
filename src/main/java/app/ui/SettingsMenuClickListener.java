/*
 * Passes the settings screen's menu tap to MailSender.openMenu, together with the fragment's
 * context and auth.
 */
package app.ui;

import android.view.View;

import app.common.MailSender;

/**
 * The settings screen's menu icon: opens the menu sheet.
 */
public class SettingsMenuClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public SettingsMenuClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getContext() returns null once the fragment is detached.
        MailSender.openMenu(fragment.getContext(), fragment.auth);
    }
}
