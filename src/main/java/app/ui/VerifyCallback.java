/*
 * Completion handler for a phone-credential sign-in: success continues to the profile lookup in
 * checkUserExists, while failure closes the shared progress dialog and shows a wrong-code toast
 * with the exception message.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class VerifyCallback implements OnCompleteListener<AuthResult> {
    public final LoginFragment loginFragment;

    @Override
    public void onComplete(Task<AuthResult> task) {
        // Runs on the main thread, as registered by sendVerificationCode.
        if (task.isSuccessful()) {
            LoginFragment.checkUserExists(loginFragment);
        } else {
            loginFragment.progressDialog.dismiss();
            Toast.makeText(loginFragment.getContext(), "Le code de vérification est incorecte....\n" + task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public VerifyCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }
}
