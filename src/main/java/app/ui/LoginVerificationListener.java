package app.ui;

import android.widget.Toast;

import com.velritra.LoginScreen;

public class LoginVerificationListener implements c.g.a.a.i.c_2<c.g.c.l.c_2> {
    public final LoginScreen screen;

    public LoginVerificationListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.l.c_2> task) {
        if (task.j()) {
            // saveDeviceToken runs before loadUserCollection. The other branch dismisses the dialog
            // and shows the error message in a long toast.
            LoginScreen.saveDeviceToken(screen, screen.phoneNumber);
            LoginScreen.loadUserCollection(screen);
        } else {
            screen.progressDialog.dismiss();
            Toast.makeText(screen.getApplicationContext(), "Le code de vérification est incorecte....\n" + task.g().getMessage(), 1).show();
        }
    }
}
