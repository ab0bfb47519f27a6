/*
 * Switches the signed-in user to another country from the country-change screen. If no country is
 * picked, or the picked one equals the current user's country, it only shows a toast. Otherwise, a
 * progress dialog is shown and the user's distributor record in the new country is read from the
 * server. The result goes on the main thread to AccountCreateListener, which receives the screen.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velritra.PaysScreenChange;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import app.util.DialogUtils;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.Source;

public class PaysChangeClickListener implements View.OnClickListener {
    
    public final PaysScreenChange changeScreen;

    public PaysChangeClickListener(PaysScreenChange change) {
        changeScreen = change;
    }

    @Override
    public void onClick(View v) {
        // pays stays null until a country is picked on the screen.
        if (changeScreen.pays == null) {
            Toast.makeText(changeScreen, "Veuillez selectionner le pays...", Toast.LENGTH_SHORT).show();
        } else {
            // Equal country strings mean no switch is needed, so picking the current country only
            // repeats which one is in use.
            if (!changeScreen.pays.equals(AppConstants.currentUser.getPays())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(changeScreen);
                View dialogView = LayoutInflater.from(changeScreen).inflate(LayoutIds.simple_progress_dialog, null);
                TextView messageText = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                // use the progress layout as the dialog content
                builder.setView(dialogView);
                // Stored on the screen as progressDialog so the dialog can be closed after the read
                // finishes.
                changeScreen.progressDialog = DialogUtils.createProgressDialog(builder, messageText, "Chargement en cours", false);
                changeScreen.progressDialog.show();
                // read the user's distributor entry in the new country straight from the server
                changeScreen.firestore.collection(changeScreen.pays).document("Distributeur").collection("List").document(changeScreen.auth.getCurrentUser().getUid()).
                        get(Source.SERVER).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new AccountCreateListener(changeScreen));
            } else {
                // The message ends with the current country's stored name, appended directly after
                // the prefix text.
                Toast.makeText(changeScreen, DialogUtils.buildMessage("Vous etes déja connecter au ").append(AppConstants.currentUser.getPays()).toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
