/*
 * Handles the end of a registration write for InscriptionScreen. On success it caches the user,
 * finishes the PaysScreen and LoginScreen through their static instances, opens MainMenu and
 * closes the registration screen. On failure it hides the progress dialog and shows the exception
 * message in a short toast.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import app.util.DialogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.velritra.InscriptionScreen;
import com.velritra.LoginScreen;
import com.velritra.MainMenu;
import com.velritra.PaysScreen;

public class RegistrationCallback implements OnCompleteListener<Void> {

    public final InscriptionScreen screen;

    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful()) {
            InscriptionScreen.cacheOnlineUser(screen);

            // Each static instance is finished only when non-null.
            if(PaysScreen.instance != null) PaysScreen.instance.finish();
            if(LoginScreen.instance != null) LoginScreen.instance.finish();
            Intent intent = new Intent(screen.getApplicationContext(), MainMenu.class);
            screen.startActivity(intent);
            screen.finish();

        } else {
            screen.progressDialog.dismiss();
            Toast.makeText(screen, DialogUtils.buildMessage("Erreur: ").append(task.getException().getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public RegistrationCallback(InscriptionScreen screen) {
        this.screen = screen;
    }
}
