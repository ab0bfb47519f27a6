/*
 * Starts phone-number login. It reads the number typed on the login screen and rejects an empty
 * one with a toast. Otherwise it looks up <country>/UserPhone/List/<number> in Firestore, with the
 * result going to PhoneVerifyListener and a failure to ConnectionErrorListener, both on the main
 * thread.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.util.DialogUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.velritra.LoginScreen;

public class PhoneLoginClickListener implements View.OnClickListener {

    public final LoginScreen screen;

    public PhoneLoginClickListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.phoneNumber = DialogUtils.textOf(screen.phoneInput);
        if (TextUtils.isEmpty(screen.phoneNumber)) {
            Toast.makeText(screen, "Veuillez renseigner votre numéro...", Toast.LENGTH_SHORT).show();
        } else {
            // Set to false while the lookup runs; ConnectionErrorListener sets it back to true if
            // the lookup fails.
            LoginScreen.setLoadingState(screen, false);
            Task<DocumentSnapshot> phoneTask = screen.firestore.collection(screen.country).document("UserPhone")
                    .collection("List").document(screen.phoneNumber).get();
            phoneTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PhoneVerifyListener(screen));
            phoneTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ConnectionErrorListener(screen));
        }
    }
}
