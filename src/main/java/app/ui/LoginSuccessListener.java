package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.velritra.LoginScreen;
import com.velritra.MainMenu;
import com.velritra.PaysScreen;

import app.util.DialogUtils;

/**
 * Completes login: stores the profile in the "online_user" preferences and opens the main menu.
 */
public class LoginSuccessListener implements c.g.a.a.i.c_2<c.g.c.p.i_2> {
    
    public final LoginScreen screen;

    public LoginSuccessListener(LoginScreen s) {
        screen = s;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.p.i_2> task) {
        if (task.k()) {
            if (task.h().a()) {
                // The country and login screens are finished, so Back from the main menu does not
                // return to them.
                if (PaysScreen.instance != null) {
                    PaysScreen.instance.finish();
                }
                if (LoginScreen.instance != null) {
                    LoginScreen.instance.finish();
                }
                String nom = task.h().e("nom", String.class);
                String nomCode = task.h().e("nomCode", String.class);
                String code = task.h().e("code", String.class);
                // "phone" and "payement" are filled from the document's fields of the same names.
                String phone = task.h().e("phone", String.class);

                SharedPreferences.Editor editor = screen.getSharedPreferences("online_user", Context.MODE_PRIVATE)
                        .edit();
                editor.putString("nom", nom);
                editor.putString("phone", phone);
                // The stored country is the one chosen on the login screen, not a value read from
                // the document.
                editor.putString("pays", screen.country);
                editor.putString("nomCode", nomCode);
                editor.putString("code", code);
                editor.putString("payement", task.h().e("payement", String.class));
                editor.putString("autoLogin", "Users");
                // apply() updates the in-memory preferences at once, so MainMenu sees these values
                // even though the disk write runs later.
                editor.apply();

                screen.startActivity(new Intent(screen.getApplicationContext(), MainMenu.class));
                screen.finish();
            } else {
                screen.progressDialog.dismiss();
                Toast.makeText(screen, 
                               "Votre compte n'existe pas dans la base de données...", 
                               Toast.LENGTH_SHORT).show();
            }
        } else {
            screen.progressDialog.dismiss();
            Toast.makeText(screen, 
                           DialogUtils.buildMessage("Erreur: ")
                           .append(task.g().getMessage()).toString(), 
                           Toast.LENGTH_SHORT).show();
        }
    }
}
