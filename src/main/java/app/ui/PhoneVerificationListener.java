/*
 * Handles the read of the registration code document. If the document exists, the code owner's
 * name and phone are kept on the InscriptionScreen and an SMS verification of the user's number is
 * started; otherwise registration stops with a toast. Firebase phone authentication then reports
 * back through the activity's verificationCallbacks, so this listener only starts the process and
 * swaps the progress dialog.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.velritra.InscriptionScreen;

import java.util.concurrent.TimeUnit;

import app.util.DialogUtils;
import app.format.LayoutIds;
import app.format.ResourceIds;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;

public class PhoneVerificationListener implements OnCompleteListener<DocumentSnapshot> {

    private final InscriptionScreen activity;

    public PhoneVerificationListener(InscriptionScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        String message;
        if (task.isSuccessful()) {
            if (task.getResult().exists()) {
                // The code document's "nom" and "phone" fields are stored as nameCode and
                // referralCode on the activity.
                activity.nameCode = task.getResult().get("nom", String.class);
                activity.referralCode = task.getResult().get("phone", String.class);
                // The checking dialog is dismissed and replaced by a new one that reads "Envoi du
                // code de vérification...", held in the same activity field.
                activity.progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.simple_progress_dialog, null);
                TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                builder.setView(dialogView);
                activity.progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Envoi du code de vérification...", false);
                activity.progressDialog.show();
                // The number is built from the dial code and the local phone by
                // DialogUtils.joinPhoneNumber, the request uses a 60-second timeout, and it is
                // tied to the activity passed in.
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        DialogUtils.joinPhoneNumber(new StringBuilder(), activity.dialCode, activity.phone),
                        60,
                        TimeUnit.SECONDS,
                        activity,
                        activity.verificationCallbacks
                );
                return;
            } else {
                message = "Inscription ID incorrect...";
            }
        } else {
            message = "Vérifier votre connection internet...";
        }
        // Both the missing-document case and a failed read end here, with the dialog dismissed
        // before the toast.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
