/*
 * Completion callback for a save task started from PaysScreenChange. On success it calls
 * subscribeToCountry with the current user's phone, stores the user's fields from
 * AppConstants.currentUser in preferences, finishes any running MainMenu, and replaces this screen
 * with a new MainMenu. The progress dialog is dismissed in both branches, and it is dismissed
 * before the new screen starts.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.ui.menu.AppConstants;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.velritra.MainMenu;
import com.velritra.PaysScreenChange;

public class SessionSaveListener implements OnCompleteListener<Void> {
    public final PaysScreenChange activity;

    public SessionSaveListener(PaysScreenChange activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            PaysScreenChange.subscribeToCountry(activity, AppConstants.currentUser.getPhone());
            // Written to the "online_user" preferences in private mode. autoLogin is always
            // "Users".
            SharedPreferences.Editor editor = activity.getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
            editor.putString("nom", AppConstants.currentUser.getNom());
            editor.putString("phone", AppConstants.currentUser.getPhone());
            // pays is taken from the activity's own field, not from currentUser.
            editor.putString("pays", activity.pays);
            editor.putString("nomCode", AppConstants.currentUser.getNomCode());
            editor.putString("code", AppConstants.currentUser.getCode());
            editor.putString("payement", AppConstants.currentUser.getPayement());
            editor.putString("autoLogin", "Users");
            // origin falls back to the user's pays when getOrigin is null, so the stored value is
            // null only if both are.
            editor.putString("origin", AppConstants.currentUser.getOrigin() != null ? AppConstants.currentUser.getOrigin() : AppConstants.currentUser.getPays());
            // apply writes to disk in the background, but the values are already in the in-memory
            // preferences, so the MainMenu started below can read them.
            editor.apply();
            // An existing MainMenu is finished first so that only the new one started below
            // remains; instance is null when no menu is open.
            Activity menuInstance = MainMenu.instance;
            if (menuInstance != null) {
                menuInstance.finish();
            }
            activity.progressDialog.dismiss();
            activity.startActivity(new Intent(activity.getApplicationContext(), MainMenu.class));
            // Finishing this screen keeps back navigation from returning to it.
            activity.finish();
        } else {
            // On failure only progressDialog is dismissed and a toast is shown. Preferences are left
            // untouched.
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Erreur: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
