/*
 * Handles the registration button: it copies the form into the screen's fields, checks them, then
 * looks the phone up in Firestore. The checks run in the order ID, name, phone, payment number,
 * and the first empty one shows a toast and nothing else happens. With all of them filled, a wait
 * dialog goes up and the lookup result goes to PhoneCheckListener.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogUtils;
import app.format.LayoutIds;
import app.format.ResourceIds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.velritra.InscriptionScreen;

public class RegisterClickListener implements View.OnClickListener {
    public final InscriptionScreen screen;

    @Override
    public void onClick(View view) {
        // Spaces anywhere are removed, not only at the ends, so "90 12 34 56" becomes "90123456";
        // the result is also the document id below.
        screen.phone = screen.phoneInput.getText().toString().trim().replace(" ", "");
        screen.name = DialogUtils.textOf(screen.nameInput);
        screen.payment = DialogUtils.textOf(screen.paymentInput);
        screen.inscriptionId = DialogUtils.textOf(screen.codeInput);

        if (TextUtils.isEmpty(screen.inscriptionId)) {
            Toast.makeText(screen, "Veuillez renseigner l'ID d'inscription...", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(screen.name)) {
            Toast.makeText(screen, "Veuillez renseigner votre nom d'utilisateur...", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(screen.phone)) {
            Toast.makeText(screen, "Veuillez renseigner votre numéro de téléphone...", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(screen.payment)) {
            Toast.makeText(screen, "Veuillez renseigner votre numéro de payement...", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(screen);
            View dialogView = LayoutInflater.from(screen).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            builder.setView(dialogView);
            screen.progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Chargement en cours ...", false);
            screen.progressDialog.show();
            // Example path for country "Togo": Togo/UserPhone/List/<phone>; the empty check above
            // keeps the document id non-empty.
            Task<DocumentSnapshot> userListTask = screen.database.collection(screen.country).document("UserPhone").collection("List").document(screen.phone).get();
            // PhoneCheckListener runs on success and on failure alike, on the main thread, with
            // progressDialog still showing.
            userListTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new PhoneCheckListener(screen));
        }
    }

    public RegisterClickListener(InscriptionScreen screen) {
        this.screen = screen;
    }
}
