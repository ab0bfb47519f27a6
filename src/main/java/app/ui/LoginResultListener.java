/*
 * Completes login after the user's account document is read. If the document exists, its fields
 * are copied into the "online_user" preferences and the main menu is opened; otherwise an error
 * toast is shown. The country, dial code and phone number come from the LoginFragment that started
 * the read. Its progress dialog is dismissed only on the failure paths, because on success the
 * hosting activity is finished.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velritra.LoginScreen;
import com.velritra.MainMenu;
import com.velritra.PaysScreen;

import app.util.DialogUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class LoginResultListener implements OnCompleteListener<DocumentSnapshot> {

    private final LoginFragment fragment;

    public LoginResultListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            if (task.getResult().exists()) {
                // Any open country-selection and login screens are finished through their static
                // instance fields, so they do not stay on the back stack behind the main menu.
                if (PaysScreen.instance != null) {
                    PaysScreen.instance.finish();
                }
                if (LoginScreen.instance != null) {
                    LoginScreen.instance.finish();
                }
                String nom = task.getResult().get("nom", String.class);
                String nomCode = task.getResult().get("nomCode", String.class);
                String code = task.getResult().get("code", String.class);
                String typeCompte = task.getResult().get("payement", String.class);
                SharedPreferences.Editor editor = fragment.requireActivity().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
                editor.putString("nom", nom);
                // The stored phone is the dial code followed by the local number; for example,
                // "225" and "0102" give "2250102".
                editor.putString("phone", fragment.countryDialCode + fragment.phoneNumber);
                editor.putString("pays", fragment.country);
                editor.putString("nomCode", nomCode);
                editor.putString("code", code);
                editor.putString("payement", typeCompte);
                // The fixed value "Users" is written to autoLogin on every successful login.
                editor.putString("autoLogin", "Users");
                editor.apply();
                fragment.startActivity(new Intent(fragment.requireContext(), MainMenu.class));
                fragment.requireActivity().finish();
            } else {
                fragment.progressDialog.dismiss();
                Toast.makeText(fragment.requireContext(), "Votre compte n'existe pas dans la base de données...", Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.progressDialog.dismiss();
            Toast.makeText(fragment.requireContext(), DialogUtils.buildMessage("Erreur: ").append(task.getException().getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
