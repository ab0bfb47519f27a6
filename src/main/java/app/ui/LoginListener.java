/*
 * First step of login: reacts to the result of the email and password sign-in. On success, it
 * reads the user's distributor record and hands the result to LoginSuccessListener on the main
 * thread. On failure, it closes the progress dialog and reports wrong credentials.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;

import com.velritra.LoginScreen;

public class LoginListener implements OnCompleteListener<AuthResult> {
    
    public final LoginScreen screen;

    public LoginListener(LoginScreen s) {
        screen = s;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // look up the signed-in user in the distributor list of the chosen country
            screen.firestore.collection(screen.country).document("Distributeur").collection("List").
                    document(screen.auth.getCurrentUser().
                    getUid()).get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new LoginSuccessListener(screen));

        } else {
            // On success the progress dialog stays open while the record lookup runs; only this
            // failure path closes it here.
            screen.progressDialog.dismiss();
            Toast.makeText(
                    screen, "Votre adresse gmail ou mot de passe est incorrect...", Toast.LENGTH_SHORT).show();
        }
    }
}
