/*
 * Checks the two dialog inputs, then looks the inscription ID up in the chosen country's Firestore
 * data and, on a hit, launches Google sign-in. All state passes through the screen's public
 * fields: inscriptionId and payment are set before the checks, and nameCode and referralCode after
 * the lookup, so all four are ready when the sign-in result comes back.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.util.DialogUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.velritra.InscriptionScreen;

/**
 * Send button of the Google registration dialog: the inscription ID must exist under Code/List;
 * its referrer is kept on the screen with the payment number, then the Google sign-in starts.
 * InscriptionScreen.onActivityResult goes on from there.
 */
public class InscriptionVerifyListener implements View.OnClickListener {

    public final InscriptionScreen screen;
    public final EditText codeInput;
    public final EditText paymentInput;
    public final AlertDialog dialog;

    public InscriptionVerifyListener(InscriptionScreen screen, EditText codeInput, EditText paymentInput, AlertDialog dialog) {
        this.screen = screen;
        this.codeInput = codeInput;
        this.paymentInput = paymentInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both values are stored before the checks, so even rejected input overwrites the screen's
        // earlier values.
        screen.inscriptionId = DialogUtils.textOf(codeInput);
        screen.payment = DialogUtils.textOf(paymentInput);
        // The inputs are checked in order, so only the first missing one is reported.
        if (TextUtils.isEmpty(screen.inscriptionId)) {
            Toast.makeText(screen, "Veuillez renseigner l'ID d'inscription...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(screen.payment)) {
            Toast.makeText(screen, "Veuillez renseigner votre numéro de payement...", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        View dialogView = LayoutInflater.from(screen).inflate(LayoutIds.simple_progress_dialog, null);
        TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
        builder.setView(dialogView);
        // The loading dialog covers the lookup. On failure it is closed below; on success it stays
        // up while the Google activity runs.
        screen.progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Chargement en cours ...", false);
        screen.progressDialog.show();
        // The typed ID is itself the document id, so only an exact, case-sensitive match is found.
        screen.database.collection(screen.country).document("Code").collection("List")
                .document(screen.inscriptionId).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful() && task.getResult().exists()) {
                            // Same referrer fields as the phone path (PhoneVerificationListener).
                            screen.nameCode = task.getResult().get("nom", String.class);
                            screen.referralCode = task.getResult().get("phone", String.class);
                            // Only the input dialog closes here, and progressDialog stays open.
                            dialog.dismiss();
                            screen.startActivityForResult(screen.signInClient.getSignInIntent(), InscriptionScreen.SIGN_IN_CODE);
                        } else {
                            screen.progressDialog.dismiss();
                            // A successful read with no document means the ID is unknown; any
                            // failed read is reported as a connection problem, whatever its cause.
                            Toast.makeText(screen, task.isSuccessful() ? "Inscription ID incorrect..."
                                    : "Vérifier votre connection internet...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
