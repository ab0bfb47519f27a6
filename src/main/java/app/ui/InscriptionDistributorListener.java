/*
 * Receives the result of the Firebase Auth step of registration and, on success, chains the lookup
 * for an existing distributor. On failure, it closes the progress dialog and shows the exception
 * message.
 */
package app.ui;

import android.widget.Toast;

import app.util.DialogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.DocumentSnapshot;
import com.velritra.InscriptionScreen;

public class InscriptionDistributorListener implements OnCompleteListener<AuthResult> {
    public final InscriptionScreen screen;

    @Override
    public void onComplete(Task<AuthResult> task) {
        // On success, looks up a document under the country's "Distributeur"/"List" path, keyed by
        // the signed-in user's uid. ExistingAccountListener decides what follows.
        if (task.isSuccessful()) {
            // screen.country picks the top-level collection; getCurrentUser() is expected to be
            // non-null here because the auth task succeeded.
            Task<DocumentSnapshot> lookupTask = screen.database.collection(screen.country).document("Distributeur").collection("List")
                    .document(screen.auth.getCurrentUser().getUid()).get();


            // Runs on the main thread so ExistingAccountListener can dismiss the dialog and show
            // notices.
            lookupTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ExistingAccountListener(screen));


        } else {

            screen.progressDialog.dismiss();
            Toast.makeText(screen, DialogUtils.buildMessage("Erreur: ")
                    .append(task.getException().getMessage()).toString(), Toast.LENGTH_SHORT).show();


        }

    }

    public InscriptionDistributorListener(InscriptionScreen screen) {
        this.screen = screen;
    }
}
