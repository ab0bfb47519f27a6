/*
 * Completes the login lookup of a user document. When the document exists, it closes the country
 * and login screens, caches the account fields and phone number in the "online_user" preferences,
 * and opens the main menu. A missing document or a failed task dismisses the progress dialog and
 * shows a toast instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.velritra.LoginScreen;
import com.velritra.MainMenu;
import com.velritra.PaysScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.util.DialogUtils;

public class LoginCallback implements OnCompleteListener<DocumentSnapshot> {
    public final LoginScreen screen;

    public LoginCallback(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            if (task.getResult().exists()) {
                // Static instances are finished only when set, so screens that are not open are
                // skipped.
                if (PaysScreen.instance != null) {
                    PaysScreen.instance.finish();
                }
                if (LoginScreen.instance != null) {
                    LoginScreen.instance.finish();
                }
                // Each field is read as a String; a missing field is stored as null in the
                // preferences.
                String nom = task.getResult().get("nom", String.class);
                String nomCode = task.getResult().get("nomCode", String.class);
                String code = task.getResult().get("code", String.class);
                String payement = task.getResult().get("payement", String.class);
                LoginScreen loginScreen = this.screen;
                SharedPreferences.Editor editor = loginScreen.getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
                editor.putString("nom", nom);
                // The stored phone is the dial code directly followed by the number, with no
                // separator.
                editor.putString("phone", loginScreen.dialCode + loginScreen.phoneNumber);
                editor.putString("pays", loginScreen.country);
                editor.putString("nomCode", nomCode);
                editor.putString("code", code);
                editor.putString("payement", payement);
                editor.putString("autoLogin", "Users");
                // apply writes asynchronously, before the menu is started and this screen
                // finishes.
                editor.apply();
                loginScreen.startActivity(new Intent(loginScreen.getApplicationContext(), MainMenu.class));
                loginScreen.finish();
                return;
            }
            this.screen.progressDialog.dismiss();
            // The message includes the current user's uid, so this assumes a signed-in user.
            Toast.makeText(this.screen, DialogUtils.buildMessage("Les information de votre compte (").append(this.screen.auth.getCurrentUser().getUid()).append(") sont introuvable, veuillez contactez l'administration via whatsapp").toString(), Toast.LENGTH_LONG).show();
        } else {
            this.screen.progressDialog.dismiss();
            // The failure toast shows the task exception's message.
            Toast.makeText(this.screen, DialogUtils.buildMessage("Erreur: ").append(task.getException().getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
