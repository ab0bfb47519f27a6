package app.ui;

import android.widget.Toast;

import com.velritra.LoginScreen;

/**
 * Callback for the sign-in task. The lookup path starts from screen.country, so a country must be
 * chosen before signing in.
 */
public class LoginListener implements c.g.a.a.i.c_2<c.g.c.l.c_2> {
    
    public final LoginScreen screen;

    public LoginListener(LoginScreen s) {
        screen = s;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.l.c_2> task) {
        if (task.k()) {
            // look up the signed-in user in the distributor list of the chosen country
            screen.firestore.a(screen.country).t("Distributeur").a("List").
                    t(((c.g.c.l.e0.b0) screen.auth.f).c_4.
                    b).b().b(c.g.a.a.i.i_2.a, new LoginSuccessListener(screen));

        } else {
            // Close the progress dialog before the message, otherwise it stays over the login
            // form.
            screen.progressDialog.dismiss();
            Toast.makeText(
                    screen, "Votre adresse gmail ou mot de passe est incorrect...", Toast.LENGTH_SHORT).show();
        }
    }
}
