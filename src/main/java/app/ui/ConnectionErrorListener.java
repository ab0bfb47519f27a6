/*
 * Failure callback for the login screen's Firestore lookups. It calls setLoadingState with true,
 * reversing the false set when the request began, and shows a long toast asking the user to check
 * the connection, followed by the exception message.
 */
package app.ui;

import android.widget.Toast;

import com.velritra.LoginScreen;

import app.util.DialogUtils;
import com.google.android.gms.tasks.OnFailureListener;

public class ConnectionErrorListener implements OnFailureListener {

    public final LoginScreen screen;

    public ConnectionErrorListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Exception e) {
        LoginScreen.setLoadingState(screen, true);
        Toast.makeText(screen.getApplicationContext(), DialogUtils.buildMessage("Vérifier votre connection internet...").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
    }
}
