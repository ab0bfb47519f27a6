package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velritra.LoginScreen;

import java.util.concurrent.TimeUnit;

/**
 * Receives the phone number lookup: starts the phone verification when the
 * number is known, otherwise tells the user it does not exist.
 */
public class PhoneVerifyListener implements c.g.a.a.i.e_2 {
    public final LoginScreen loginScreen;

    public PhoneVerifyListener(LoginScreen loginScreenRef) {
        this.loginScreen = loginScreenRef;
    }

    @Override
    public void d(Object object) {
        if (((c.g.c.p.i_2) object).a()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.loginScreen);
            View progressLayout = LayoutInflater.from(this.loginScreen)
                    .inflate(c.c.f_2.simple_progress_dialog, null);
            TextView messageView = progressLayout.findViewById(c.c.e_2.tv_message);
            dialog.setView(progressLayout);
            AlertDialog progress = dialog.create();
            messageView.setText("Envoi du code de vérification...");
            progress.setCancelable(false);
            this.loginScreen.progressDialog = progress;
            this.loginScreen.progressDialog.show();
            LoginScreen screen = this.loginScreen;
            // The number is dialCode and phoneNumber joined with no separator, so "+33" and
            // "612345678" give "+33612345678". The request uses a 60-second timeout.
            c.g.c.l.y.b().c(
                    screen.dialCode + screen.phoneNumber,
                    60L,
                    TimeUnit.SECONDS,
                    screen,
                    screen.callbacks);
        } else {
            LoginScreen.setLoadingState(this.loginScreen, true);
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.loginScreen.getApplicationContext(),
                    "Ce numéro de téléphone n'existe pas chez nous...", 1).show();
        }
    }
}
