package app.ui;

import android.view.View;

import app.common.MailSender;

public class HostActionClickListener implements View.OnClickListener {
    public final HomeFragment host;

    public HostActionClickListener(HomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        // Passes the fragment's getContext() result and its auth to MailSender.launch.
        MailSender.launch(this.host.getContext(), this.host.auth);
    }
}
