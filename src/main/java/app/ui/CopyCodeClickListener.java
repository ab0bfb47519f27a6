/*
 * Copies the order fragment's codeText to the clipboard through MailSender.copyToClipboard when
 * the view is clicked.
 */
package app.ui;

import android.view.View;

import app.common.MailSender;

public class CopyCodeClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public CopyCodeClickListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public void onClick(View view) {
        MailSender.copyToClipboard(fragment.requireContext(), fragment.codeText);
    }
}
