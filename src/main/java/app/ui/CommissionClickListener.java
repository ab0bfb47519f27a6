/*
 * Starts loading commission data from the settings screen. A user without a code gets a toast
 * instead. Otherwise, a progress dialog is stored on the fragment and shown, and the sales
 * matching the signed-in user's uid with pay false are fetched from the Vente collection of the
 * user's country. The result goes on the main thread to CommissionLoadListener, which receives the
 * same fragment.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import app.util.DialogUtils;
import com.google.android.gms.tasks.TaskExecutors;

public class CommissionClickListener implements View.OnClickListener {
    
    public final SettingsFragment owner;

    public CommissionClickListener (SettingsFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View view) {
        // Having a code is what lets the query run here; without one, no request is made.
        if (AppConstants.currentUser.getCode() != null) {
            Context context = owner.getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageText = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            // use the progress layout as the dialog content
            builder.setView(dialogView);
            // Kept on the fragment so the load listener, which only gets the fragment, can reach
            // the dialog.
            owner.progressDialog = DialogUtils.createProgressDialog(builder, messageText, "Chargement en cours...", false);
            owner.progressDialog.show();
            // unpaid sales of the current commercial
            owner.database.collection(AppConstants.currentUser.getPays()).document("Vente").collection("Collection").
                whereEqualTo("commercial_id", owner.auth.getCurrentUser().getUid()).whereEqualTo("pay", false).get().
                addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CommissionLoadListener(owner));
        } else {
            Toast.makeText(owner.getContext(), "Vous n'etes pas encore connectez en tant que commercial...", Toast.LENGTH_SHORT).show();
        }
    }
}
