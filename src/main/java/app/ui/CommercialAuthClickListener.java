/*
 * On click, shows a progress dialog and asks Firebase for a fresh ID token for the activity's
 * user. Success goes to CommercialSuccessListener; failure closes the dialog and shows the error
 * message. Both callbacks run on the main thread, so they can touch views directly.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.util.DialogUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.velritra.MainCommercial;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

public class CommercialAuthClickListener implements View.OnClickListener {

    public final MainCommercial commercial;

    @Override
    public void onClick(View v) {


        AlertDialog.Builder changeDialog = new AlertDialog.Builder(commercial);
        View changeDialogView = LayoutInflater.from(commercial).inflate(LayoutIds.simple_progress_dialog, null);
        TextView message = changeDialogView.findViewById(ResourceIds.tv_message);
        // use the inflated layout as the dialog content
        changeDialog.setView(changeDialogView);

        // The dialog lives in the activity field, and that field is how the failure callback below
        // dismisses it.
        commercial.progressDialog = DialogUtils.createProgressDialog(changeDialog, message, "Chargement en cours", false);
        commercial.progressDialog.show();

        // commercial.user must be non-null, since getIdToken is called on it right after the
        // dialog is shown.
        FirebaseUser user = commercial.user;
        // Passing true forces a refresh from the server instead of returning a cached token.
        Task<GetTokenResult> tokenTask = user.getIdToken(true);

        tokenTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CommercialSuccessListener(commercial));
        // A failed request closes the dialog and shows the error.
        tokenTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
            commercial.progressDialog.dismiss();
            Toast.makeText(commercial.getApplicationContext(), DialogUtils.buildMessage("Erreur...").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        });
    }

    public CommercialAuthClickListener(MainCommercial commercial) {
        this.commercial = commercial;
    }
}
