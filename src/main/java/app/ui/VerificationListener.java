/*
 * Completes the phone verification sign-in during registration. On success it saves the user under
 * the current uid, caches the user preferences, and requests the instance token. On failure it
 * shows the verification error.
 */
package app.ui;

import android.widget.Toast;

import com.velritra.InscriptionScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import app.util.DialogUtils;

public class VerificationListener implements OnCompleteListener<AuthResult> {
    public final InscriptionScreen screen;

    public VerificationListener(InscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // These steps assume getCurrentUser is non-null after a successful sign-in, and this
            // path leaves the progress dialog open.
            InscriptionScreen.saveUserToDatabase(this.screen, FirebaseAuth.getInstance().getCurrentUser().getUid());
            InscriptionScreen.cacheUserPrefs(this.screen);
            InscriptionScreen inscriptionScreen = this.screen;
            String phone = inscriptionScreen.phone;
            this.screen.fetchInstanceToken();
            return;
        }
        // Only the failure path dismisses the dialog, and it shows the message from getException() in a long
        // toast.
        this.screen.progressDialog.dismiss();
        Toast.makeText(this.screen, DialogUtils.buildMessage("Le code de vérification est incorecte....\n").append(task.getException().getMessage()).toString(), Toast.LENGTH_LONG).show();
    }
}
