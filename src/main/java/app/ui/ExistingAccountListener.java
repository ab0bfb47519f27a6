/*
 * Handles the check for an existing distributor document. When none exists, it saves the
 * distributor and then fetches the instance token. When one exists, it closes the progress dialog
 * and tells the user the account already exists. A failed lookup takes neither branch.
 */
package app.ui;

import android.widget.Toast;

import app.util.DialogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.velritra.InscriptionScreen;

public class ExistingAccountListener implements OnCompleteListener<DocumentSnapshot> {
    public final InscriptionScreen screen;

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            boolean exists = task.getResult().exists();
            if (!exists) {
                InscriptionScreen.saveDistributor(screen);
                String phone = screen.phone;
                screen.fetchInstanceToken();

            } else {
                screen.progressDialog.dismiss();
                // The message embeds the signed-in user's email, so getCurrentUser() must still
                // return a user here.
                Toast.makeText(screen, DialogUtils.buildMessage("Votre compte gmail ")
                        .append(screen.auth.getCurrentUser().getEmail())
                        .append(" existe déja....").toString(), Toast.LENGTH_LONG).show();
            }
        }


    }

    public ExistingAccountListener(InscriptionScreen screen) {
        this.screen = screen;
    }
}
