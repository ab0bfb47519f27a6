/*
 * Completion handler for the read of the signed-in user's document, run on behalf of a
 * PaysScreenChange screen. When the document exists, it passes the phone to
 * PaysScreenChange.subscribeToCountry and copies the stored profile fields into the "online_user"
 * preferences. It then finishes any open MainMenu and replaces the current screen with a new
 * MainMenu. When the document is absent, it swaps in a "Création en cours" dialog and writes a new
 * record under the country's Distributeur/List path, keyed by the auth uid, and hands that write's
 * result to SessionSaveListener. The screen's progressDialog must be non-null, since every branch
 * dismisses it, and AppConstants.currentUser must be set.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import com.velritra.MainMenu;
import com.velritra.PaysScreenChange;

import java.util.HashMap;

/**
 * Handles the lookup of the user's document: an existing user is logged in and
 * sent to {@link MainMenu}, otherwise the distributor record is created.
 */
public class AccountCreateListener implements OnCompleteListener<DocumentSnapshot> {
    /**
     * The screen whose pays, progressDialog, auth and firestore fields this listener reads, and
     * whose progressDialog it replaces.
     */
    public final PaysScreenChange activity;

    public AccountCreateListener(PaysScreenChange target) {
        this.activity = target;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            if (task.getResult().exists()) {
                PaysScreenChange.subscribeToCountry(this.activity, AppConstants.currentUser.getPhone());
                // get with String.class gives null for a missing field, and that null reaches the
                // preference editor unchanged.
                String nom = task.getResult().get("nom", String.class);
                String nomCode = task.getResult().get("nomCode", String.class);
                String code = task.getResult().get("code", String.class);
                String payement = task.getResult().get("payement", String.class);
                String origin = task.getResult().get("origin", String.class);

                PaysScreenChange screenActivity = this.activity;
                // Phone and pays come from the current session rather than the document; the other
                // keys mirror the stored fields.
                SharedPreferences.Editor editor = screenActivity.getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
                editor.putString("nom", nom);
                editor.putString("phone", AppConstants.currentUser.getPhone());
                editor.putString("pays", screenActivity.pays);
                editor.putString("nomCode", nomCode);
                editor.putString("code", code);
                editor.putString("payement", payement);
                // autoLogin holds the fixed string "Users", the same role the other branch writes
                // into a new record.
                editor.putString("autoLogin", "Users");
                editor.putString("origin", origin);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so MainMenu can read the values as soon as it starts.
                editor.apply();

                Activity menu = MainMenu.instance;
                // The old MainMenu is finished before the new one starts, so only one MainMenu
                // remains.
                if (menu != null) menu.finish();
                // The dialog is dismissed before finish() so it is not left attached to a closing
                // activity.
                screenActivity.progressDialog.dismiss();
                screenActivity.startActivity(new Intent(screenActivity.getApplicationContext(), MainMenu.class));
                screenActivity.finish();
            } else {
                PaysScreenChange screenActivity = this.activity;
                AlertDialog.Builder dialog = new AlertDialog.Builder(screenActivity);
                View view = LayoutInflater.from(screenActivity).inflate(LayoutIds.simple_progress_dialog, null);
                TextView msgView = view.findViewById(ResourceIds.tv_message);
                dialog.setView(view);
                AlertDialog progress = dialog.create();
                msgView.setText("Création en cours");
                progress.setCancelable(false);
                // The progress dialog replaces the loading one in progressDialog so the failure branch
                // can dismiss it.
                screenActivity.progressDialog.dismiss();
                screenActivity.progressDialog = progress;
                this.activity.progressDialog.show();

                PaysScreenChange changeScreen = this.activity;
                HashMap<String, Object> map = new HashMap<>();
                // getCurrentUser() is dereferenced directly, so this branch requires a signed-in
                // user; the uid is both a field and the document key.
                map.put("uid", changeScreen.auth.getCurrentUser().getUid());
                map.put("nom", AppConstants.currentUser.getNom());
                map.put("phone", AppConstants.currentUser.getPhone());
                map.put("nomCode", AppConstants.currentUser.getNomCode());
                map.put("code", AppConstants.currentUser.getCode());
                map.put("payement", AppConstants.currentUser.getPayement());
                map.put("pays", changeScreen.pays);
                // origin falls back to the user's pays when no origin is set, so the field is
                // filled whenever pays is.
                map.put("origin", AppConstants.currentUser.getOrigin() != null ?
                        AppConstants.currentUser.getOrigin() : AppConstants.currentUser.getPays());
                // Every new record starts with the role "Users" and a cx counter of 0.
                map.put("role", "Users");
                map.put("cx", 0);
                // set() replaces whatever document already sits at pays/Distributeur/List/{uid}
                // with exactly this map.
                Task<Void> transactionTask = changeScreen.firestore.collection(changeScreen.pays)
                        .document("Distributeur").collection("List")
                        .document(changeScreen.auth.getCurrentUser().getUid())
                        .set(map);
                // The result is handled on the main thread because SessionSaveListener receives
                // the screen and its dialog.
                transactionTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SessionSaveListener(changeScreen));
            }
        } else {
            // A failed read closes the loading dialog and shows the exception message prefixed
            // with "ErreurVerification: ".
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "ErreurVerification: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
