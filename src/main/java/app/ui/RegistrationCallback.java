package app.ui;

import android.content.Intent;
import android.widget.Toast;

import app.util.DialogUtils;
import com.velritra.InscriptionScreen;
import com.velritra.LoginScreen;
import com.velritra.MainMenu;
import com.velritra.PaysScreen;

/**
 * Registration completion handler. On success it caches the user and opens the main menu; on
 * failure it stays on the screen and shows the error.
 */
public class RegistrationCallback implements c.g.a.a.i.c_2<Void> {

    public final InscriptionScreen screen;

    @Override
    public void a(c.g.a.a.i.g_2<Void> task) {
        if(task.k()) {
            InscriptionScreen.cacheOnlineUser(screen);

            // Earlier screens are finished so that Back from the main menu cannot return to them.
            if(PaysScreen.instance != null) PaysScreen.instance.finish();
            if(LoginScreen.instance != null) LoginScreen.instance.finish();
            Intent intent = new Intent(screen.getApplicationContext(), MainMenu.class);
            screen.startActivity(intent);
            screen.finish();

        } else {
            // The progress dialog is dismissed only on failure; on success the whole screen
            // finishes instead.
            screen.progressDialog.dismiss();
            Toast.makeText(screen, DialogUtils.buildMessage("Erreur: ").append(task.g().getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public RegistrationCallback(InscriptionScreen screen) {
        this.screen = screen;
    }
}
