/*
 * Completion handler of the phone-code sign-in on LoginScreen. On success it saves the device
 * token for the screen's phone number and loads the user's data through LoginScreen's static
 * helpers; on failure it closes the progress dialog.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import com.velritra.LoginScreen;

public class LoginVerificationListener implements OnCompleteListener<AuthResult> {
    public final LoginScreen screen;

    public LoginVerificationListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // saveDeviceToken runs before loadUserCollection. The other branch dismisses the dialog
            // and shows the error message in a long toast.
            LoginScreen.saveDeviceToken(screen, screen.phoneNumber);
            LoginScreen.loadUserCollection(screen);
        } else {
            screen.progressDialog.dismiss();
            // The application context is used for the toast, and the Firebase error message
            // follows the French text after a line break.
            Toast.makeText(screen.getApplicationContext(), "Le code de vérification est incorecte....\n" + task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
