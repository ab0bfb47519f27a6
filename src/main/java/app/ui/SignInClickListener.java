/*
 * Starts sign-in from the login screen. It shows a progress dialog built from the simple progress
 * layout, stores that dialog on the screen, then launches the sign-in client's intent for a
 * result.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.util.DialogUtils;
import com.velritra.LoginScreen;

public class SignInClickListener implements View.OnClickListener {

    public final LoginScreen screen;

    public SignInClickListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        View layout = LayoutInflater.from(screen).inflate(LayoutIds.simple_progress_dialog, null);
        TextView textView = layout.findViewById(ResourceIds.tv_message);
        builder.setView(layout);
        screen.progressDialog = DialogUtils.createProgressDialog(builder, textView, "Chargement en cours...", false);
        screen.progressDialog.show();
        // 4521 is the request code the screen must match when this result comes back.
        screen.startActivityForResult(screen.signInClient.getSignInIntent(), 4521);
    }
}
