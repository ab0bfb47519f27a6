/*
 * Second step of login: checks whether the signed-in user has a distributor record in the chosen
 * country. If the record exists, it finishes any open country-selection and login screens, stores
 * the user's profile and country in the "online_user" preferences, and opens the main menu. A
 * missing record or a failed read closes the progress dialog and shows a toast instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import com.velritra.LoginScreen;
import com.velritra.MainMenu;
import com.velritra.PaysScreen;

import app.util.DialogUtils;

public class LoginSuccessListener implements OnCompleteListener<DocumentSnapshot> {
    
    public final LoginScreen screen;

    public LoginSuccessListener(LoginScreen s) {
        screen = s;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            // A successful read can still return no document, which means the account is not
            // listed for this country.
            if (task.getResult().exists()) {
                // The static instances are null when those screens are not open, so each is
                // checked before it is finished.
                if (PaysScreen.instance != null) {
                    PaysScreen.instance.finish();
                }
                if (LoginScreen.instance != null) {
                    LoginScreen.instance.finish();
                }
                String nom = task.getResult().get("nom", String.class);
                String nomCode = task.getResult().get("nomCode", String.class);
                String code = task.getResult().get("code", String.class);
                // "phone" and "payement" are filled from the document's fields of the same names.
                String phone = task.getResult().get("phone", String.class);

                // Fields missing from the document are read as null by the typed get calls.
                SharedPreferences.Editor editor = screen.getSharedPreferences("online_user", Context.MODE_PRIVATE)
                        .edit();
                editor.putString("nom", nom);
                editor.putString("phone", phone);
                editor.putString("pays", screen.country);
                editor.putString("nomCode", nomCode);
                editor.putString("code", code);
                editor.putString("payement", task.getResult().get("payement", String.class));
                editor.putString("autoLogin", "Users");
                // apply() writes to disk in the background, while the in-memory preferences update
                // at once, before the menu starts.
                editor.apply();

                screen.startActivity(new Intent(screen.getApplicationContext(), MainMenu.class));
                // The login screen finishes itself, so going back from the menu does not return to
                // it.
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
                           .append(task.getException().getMessage()).toString(), 
                           Toast.LENGTH_SHORT).show();
        }
    }
}
