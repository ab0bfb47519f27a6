package app.ui;

import com.velritra.LoginScreen;
import com.velritra.PaysScreen;

import c.g.a.a.i.e_2;

/**
 * Runs once the new user's documents are committed.
 */
public class FinishScreensListener implements e_2 {

    public final LoginFragment fragment;

    public FinishScreensListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object unused) {
        // Either screen may already be gone, so each static instance is checked before finishing.
        if (PaysScreen.instance != null) {
            PaysScreen.instance.finish();
        }
        if (LoginScreen.instance != null) {
            LoginScreen.instance.finish();
        }
        LoginFragment.saveUserAndEnter(fragment, null, null, null);
    }

}
