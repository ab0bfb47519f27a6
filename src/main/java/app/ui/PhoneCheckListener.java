/*
 * Checks an earlier document read whose existence means the phone number is already registered,
 * and continues only when no document was found. It then reads the registration code document
 * <country>/Code/List/<inscriptionId> from the server and hands that result to
 * PhoneVerificationListener. On a duplicate number or a failed read, it dismisses the activity's
 * progress dialog and shows a toast.
 */
package app.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velritra.InscriptionScreen;

import app.util.DialogUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Source;

public class PhoneCheckListener implements OnCompleteListener<DocumentSnapshot> {

    private final InscriptionScreen activity;

    public PhoneCheckListener(InscriptionScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        String message;
        if (task.isSuccessful()) {
            if (!task.getResult().exists()) {
                activity.database.collection(activity.country).document("Code").collection("List")
                        .document(activity.inscriptionId).get(Source.SERVER)
                        .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new PhoneVerificationListener(activity));
                // The progress dialog stays open here; PhoneVerificationListener dismisses or
                // replaces it.
                return;
            } else {
                message = "Ce numéro de téléphone existe déja...";
                activity.progressDialog.dismiss();
            }
        } else {
            message = DialogUtils.buildMessage("Vérifier votre connection internet...\n").append(task.getException().getMessage()).toString();
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
