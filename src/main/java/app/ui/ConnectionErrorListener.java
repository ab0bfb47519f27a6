package app.ui;

import android.widget.Toast;

import com.velritra.LoginScreen;

import app.util.DialogUtils;
import c.g.a.a.i.d_2;

public class ConnectionErrorListener implements d_2 {

    public final LoginScreen screen;

    public ConnectionErrorListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void c(Exception e) {
        // true reverses the false set before the phone lookup. The exception text follows the
        // connection message.
        LoginScreen.setLoadingState(screen, true);
        Toast.makeText(screen.getApplicationContext(), DialogUtils.buildMessage("Vérifier votre connection internet...").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
    }
}
