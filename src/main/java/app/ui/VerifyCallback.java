package app.ui;

import android.widget.Toast;

/**
 * When the code sign-in succeeds, moves on to the user lookup. When it fails, closes the dialog
 * and shows the error message.
 */
public class VerifyCallback implements c.g.a.a.i.c_2<c.g.c.l.c_2> {
    public final LoginFragment loginFragment;

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.l.c_2> task) {
        if (task.j()) {
            LoginFragment.checkUserExists(loginFragment);
        } else {
            loginFragment.progressDialog.dismiss();
            Toast.makeText(loginFragment.getContext(), "Le code de vérification est incorecte....\n" + task.g().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public VerifyCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }
}
