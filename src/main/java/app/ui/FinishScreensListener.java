/*
 * Runs after a new user's records are committed. It finishes the country screen and the login
 * screen, each only if its static instance is set, then calls LoginFragment.saveUserAndEnter with
 * null arguments.
 */
package app.ui;

import com.velritra.LoginScreen;
import com.velritra.PaysScreen;

import com.google.android.gms.tasks.OnSuccessListener;

public class FinishScreensListener implements OnSuccessListener {

    public final LoginFragment fragment;

    public FinishScreensListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object unused) {
        if (PaysScreen.instance != null) {
            PaysScreen.instance.finish();
        }
        if (LoginScreen.instance != null) {
            LoginScreen.instance.finish();
        }
        LoginFragment.saveUserAndEnter(fragment, null, null, null);
    }

}
