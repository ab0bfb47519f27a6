/*
 * Validates and saves the delivery details of an existing order. On click it copies the three text
 * fields into the OrderFragment and checks the fields in a fixed order. It then either shows the
 * first problem found as a long toast or updates the order's Firestore document. The fragment's
 * quantity, date and time must already be set on the fragment. During the save, the fragment's
 * progressDialog field is replaced, so that the success and failure callbacks dismiss the dialog
 * that is actually showing.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogUtils;
import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;

import com.velritra.model.Commande;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.HashMap;

/**
 * The caller supplies the inputs and the open dialog, and commande supplies the id of the document
 * to update.
 */
public class OrderSubmitClickListener implements View.OnClickListener {

    private final OrderFragment fragment;
    private final Commande commande;
    private final AlertDialog progressDialog;
    private final EditText placeInput;
    private final EditText phoneInput;
    private final EditText nameInput;

    public OrderSubmitClickListener(OrderFragment orderFragment,
                                    EditText placeInput,
                                    EditText phoneInput,
                                    EditText nameInput,
                                    AlertDialog progressDialog,
                                    Commande commande) {
        this.fragment = orderFragment;
        this.placeInput = placeInput;
        this.phoneInput = phoneInput;
        this.nameInput = nameInput;
        this.progressDialog = progressDialog;
        this.commande = commande;
    }

    @Override
    public void onClick(View view) {
        // Inputs are written to the fragment before validation, so even a rejected submission
        // leaves the fragment holding the latest typed values.
        fragment.place = placeInput.getText().toString();
        fragment.clientNumber = phoneInput.getText().toString();
        fragment.clientName = nameInput.getText().toString();
        String toastMessage;
        // Checks run in this order and only the first failure is reported: quantity zero, empty
        // name, missing date or time, empty place, empty phone. For example, an empty name with no
        // date reports only the name.
        if (fragment.quantity == 0) {
            toastMessage = "La quantite dois être supérieur à 0...";
        } else if (TextUtils.isEmpty(fragment.clientName)) {
            toastMessage = "Veuillez renseigner le nom du client...";
        } else if (fragment.date == null || fragment.time == null) {
            toastMessage = "Veuillez selectionner la date et l'heure de livraison...";
        } else if (TextUtils.isEmpty(fragment.place)) {
            toastMessage = "Veuillez renseigner le lieux de livraison";
        } else if (TextUtils.isEmpty(fragment.clientNumber)) {
            toastMessage = "Veuillez renseigner votre numéro de téléphone...";
        } else {
            // The dialog passed in is closed and replaced by a new one held in
            // fragment.progressDialog, which SaveSuccessListener closes when the save succeeds and
            // the failure listener below when it fails.
            progressDialog.dismiss();
            Context context = fragment.requireContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            builder.setView(dialogView);
            fragment.progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Enrégistrement en cours...", false);
            fragment.progressDialog.show();
            // Only the five delivery fields are sent through update, so other fields of the order
            // document keep their values; update fails if the document does not exist.
            String id = commande.getId();
            HashMap<String, Object> map = new HashMap<>();
            map.put("quantite", fragment.quantity);
            map.put("client_number", fragment.clientNumber);
            map.put("date", fragment.date);
            map.put("heure", fragment.time);
            map.put("lieux", fragment.place);
            // Path: <user's country>/Commande/List/<order id>.
            Task<Void> task = fragment.firestore.collection(AppConstants.currentUser.getPays()).document("Commande")
                    .collection("List").document(id).update(map);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SaveSuccessListener(fragment));
            // A failed update closes the dialog and shows the error.
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
                fragment.progressDialog.dismiss();
                Toast.makeText(fragment.requireContext(), "Erreur: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            });
            // Returning here skips the validation toast below, which is shown only when a check
            // failed.
            return;
        }
        Toast.makeText(fragment.requireContext(), toastMessage, Toast.LENGTH_LONG).show();
    }
}
