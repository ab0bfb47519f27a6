/*
 * Passes the token from a completed instance-ID request to LoginScreen.storeToken, together with
 * the activity and argument given at construction.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.velritra.LoginScreen;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

public class AuthResultListener implements OnCompleteListener<InstanceIdResult> {

    private final LoginScreen activity;
    private final String argument;

    public AuthResultListener(LoginScreen activity, String argument) {
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task) {
        // A failed task is ignored: nothing is stored and no message is shown.
        if (task.isSuccessful()) {
            String idToken = task.getResult().getToken();
            LoginScreen.storeToken(activity, idToken, argument);
        }
    }
}
