/*
 * Lets the user cancel an order from the order fragment. If the order has no delivery yet, a
 * confirmation dialog is shown. Confirming closes the detail sheet, shows a progress dialog stored
 * on the fragment, and deletes the order's Firestore document under the current user's country.
 * The success and failure callbacks of that delete both close the shared progress dialog, so it
 * must be assigned before the delete starts.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import app.util.DialogUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.velritra.model.Commande;

public class CancelOrderClickListener implements View.OnClickListener {

    public final OrderFragment fragment;
    public final Commande commande;

    public CancelOrderClickListener(OrderFragment fragment, Commande commande) {
        this.fragment = fragment;
        this.commande = commande;
    }

    @Override
    public void onClick(View view) {
        // A non-null delivery means delivery has started, so the else branch refuses the
        // cancellation with a toast.
        if (commande.getDelivery() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setMessage("Etes vous sur de vouloir annuler cette commande ?");
            // A null listener on "Non" just lets the button close the dialog with nothing else
            // done.
            builder.setNegativeButton("Non", null);
            DialogInterface.OnClickListener confirmListener = (dialogInterface, i) -> {
                // The order dialog closes before the progress dialog opens.
                // CancelOrderSuccessListener dismisses the progress dialog once the delete
                // succeeds, the failure listener below when it fails.
                fragment.detailSheet.dismiss();
                Context context = fragment.getContext();
                AlertDialog.Builder progressBuilder = new AlertDialog.Builder(context);
                View layout = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
                TextView textView = (TextView) layout.findViewById(ResourceIds.tv_message);
                progressBuilder.setView(layout);
                // This is kept on the fragment rather than in a local because
                // CancelOrderSuccessListener and the failure callback reach it through the
                // fragment.
                fragment.progressDialog = DialogUtils.createProgressDialog(progressBuilder, textView, "Annulation en cours...", false);
                fragment.progressDialog.show();
                String id = commande.getId();
                // The path is <current user's country>/Commande/List/<order id>, so the order must
                // sit under the same country as the current user.
                DocumentReference orderRef = fragment.firestore.collection(AppConstants.currentUser.getPays()).document("Commande")
                        .collection("List").document(id);
                // Deletes the order document
                Task deleteTask = orderRef.delete();
                // Both callbacks are put on the main thread because they touch dialogs and toasts.
                deleteTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CancelOrderSuccessListener(fragment));
                // A failed delete closes the progress dialog and shows the error.
                deleteTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
                    fragment.progressDialog.dismiss();
                    Toast.makeText(fragment.getContext(), "Erreur: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            };
            builder.setPositiveButton("Annuler", confirmListener);
            builder.show();
        } else {
            Toast.makeText(fragment.getContext(), "Impossible une fois la livraison lancée...", Toast.LENGTH_SHORT).show();
        }
    }
}
