/*
 * Ignores long clicks: returning false leaves the event unconsumed, and the LoginFragment argument
 * is not kept.
 */
package app.ui;

import android.view.View;

public class NoOpLongClickListener implements View.OnLongClickListener {

    public NoOpLongClickListener(LoginFragment loginFragment) {
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
