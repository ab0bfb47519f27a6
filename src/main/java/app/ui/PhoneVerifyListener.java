/*
 * Success handler for the lookup of the entered phone number on LoginScreen. If the document
 * exists, it shows a non-cancelable "sending code" dialog, stores it in
 * loginScreen.progressDialog, and asks PhoneAuthProvider to send a code, with results going to the
 * screen's callbacks. If the document is missing, it calls LoginScreen.setLoadingState with true
 * and shows a long toast saying the number is not registered.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.velritra.LoginScreen;

import java.util.concurrent.TimeUnit;

import app.format.LayoutIds;
import app.format.ResourceIds;

/**
 * Receives the phone number lookup: starts the phone verification when the
 * number is known, otherwise tells the user it does not exist.
 */
public class PhoneVerifyListener implements OnSuccessListener<DocumentSnapshot> {
    public final LoginScreen loginScreen;

    public PhoneVerifyListener(LoginScreen loginScreenRef) {
        this.loginScreen = loginScreenRef;
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        if (snapshot.exists()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.loginScreen);
            View progressLayout = LayoutInflater.from(this.loginScreen)
                    .inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageView = progressLayout.findViewById(ResourceIds.tv_message);
            dialog.setView(progressLayout);
            AlertDialog progress = dialog.create();
            messageView.setText("Envoi du code de vérification...");
            progress.setCancelable(false);
            // The dialog is kept on the screen so that code holding the screen can dismiss it
            // later.
            this.loginScreen.progressDialog = progress;
            this.loginScreen.progressDialog.show();
            LoginScreen screen = this.loginScreen;
            // The number is dialCode and phoneNumber joined as text, so "+1" and "5550100" give
            // "+15550100". The code request times out after 60 seconds, and passing the activity
            // ties the callbacks to its lifecycle.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    screen.dialCode + screen.phoneNumber,
                    60L,
                    TimeUnit.SECONDS,
                    screen,
                    screen.callbacks);
        } else {
            LoginScreen.setLoadingState(this.loginScreen, true);
            Toast.makeText(this.loginScreen.getApplicationContext(),
                    "Ce numéro de téléphone n'existe pas chez nous...", Toast.LENGTH_LONG).show();
        }
    }
}
