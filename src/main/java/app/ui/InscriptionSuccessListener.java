/*
 * When the task it is attached to succeeds, finishes any open PaysScreen and LoginScreen
 * instances, starts MainMenu and finishes the registration screen, so Back from the menu does not
 * lead to these screens.
 */
package app.ui;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

import com.velritra.InscriptionScreen;
import com.velritra.LoginScreen;
import com.velritra.MainMenu;
import com.velritra.PaysScreen;

public class InscriptionSuccessListener implements OnSuccessListener<Void> {
    public final InscriptionScreen screen;


    @Override
    public void onSuccess(Void unused) {
        if (PaysScreen.instance != null)
            PaysScreen.instance.finish();
        if (LoginScreen.instance != null)
            LoginScreen.instance.finish();

        Intent intent = new Intent(screen.getApplicationContext(), MainMenu.class);

        screen.startActivity(intent);

        screen.finish();
    }

    public InscriptionSuccessListener(InscriptionScreen screen) {
        this.screen = screen;
    }
}
