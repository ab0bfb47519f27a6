/*
 * Opens the registration screen from the login screen and passes the login screen's current
 * country under the "pays" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.InscriptionScreen;
import com.velritra.LoginScreen;

public class InscriptionClickListener implements View.OnClickListener {
    
    public final LoginScreen screen;

    public InscriptionClickListener(LoginScreen s) {
        screen = s;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(screen.getApplicationContext(), InscriptionScreen.class);
        intent.putExtra("pays", screen.country);
        screen.startActivity(intent);
    }
}
