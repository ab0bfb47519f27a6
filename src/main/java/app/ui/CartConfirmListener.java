/*
 * Validates the order form of a cart confirmation dialog, then records a new order in Firestore
 * under the current user's country. On a click it copies the three text fields into the MainPanier
 * screen, checks the required values, swaps the form for a progress dialog, sends a mail and
 * writes a parent order document. Once that write succeeds, CartOrderSuccessListener writes one
 * child document per cart item that points back to this order's id.
 */
package app.ui;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.util.DialogUtils;
import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import com.velritra.MainPanier;
import app.common.MailSender;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.HashMap;
import java.util.Map;

public class CartConfirmListener implements View.OnClickListener {

    public final EditText locationField;
    public final EditText phoneField;
    public final EditText nameField;
    public final MainPanier panier;

    public final AlertDialog dialog;

    @Override
    public void onClick(View view) {

        // The fields are copied before validation, so values typed so far stay on the screen
        // object even when a check below returns early.
        panier.deliveryPlace = locationField.getText().toString();
        panier.clientNumber = phoneField.getText().toString();
        panier.clientName = nameField.getText().toString();
        // Checks run in a fixed order (name, phone, date and time, place); only the first missing
        // value is reported, and the form dialog stays open so the user can correct it.
        if (TextUtils.isEmpty(panier.clientName)) {
            Toast.makeText(panier.getApplicationContext(), "Veuillez renseigner le nom du client...", Toast.LENGTH_LONG).show();
            return;
        } else
        if (TextUtils.isEmpty(panier.clientNumber)) {
            Toast.makeText(panier.getApplicationContext(), "Veuillez renseigner le numéro du client...", Toast.LENGTH_LONG).show();
            return;
        } else
        if (panier.deliveryDate == null || panier.deliveryTime == null) {
            Toast.makeText(panier.getApplicationContext(), "Veuillez selectionner la date et l'heure de livraison...", Toast.LENGTH_LONG).show();
            return;
        } else
        if (TextUtils.isEmpty(panier.deliveryPlace)) {
            Toast.makeText(panier.getApplicationContext(), "Veuillez renseigner le lieux de livraison", Toast.LENGTH_LONG).show();
            return;
        }

        // Reached only when every check passed; the form dialog is closed before the progress
        // dialog appears.
        dialog.dismiss();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(panier);
        View progressView = LayoutInflater.from(panier).inflate(LayoutIds.simple_progress_dialog, null);
        TextView messageView = (TextView) progressView.findViewById(ResourceIds.tv_message);
        // use the inflated layout as the dialog's custom view
        builder.setView(progressView);
        panier.progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Envoi en cours...", false);
        panier.progressDialog.show();
        MailSender.sendMail("admin@store.example","Commande",
                "Administrateur","fsdfd","Demo Store","Nouvelle commande"
        );

        // document().getId() generates a random id locally without writing anything, so the same
        // id can key the document below and later serve as the parent of every item document.
        panier.orderId = panier.firestore.collection(AppConstants.currentUser.getPays())
                .document("Commande").collection("List").document().getId();

        Map<String, Object> newCommand = new HashMap<>();
        newCommand.put("id", panier.orderId);
        newCommand.put("client", panier.clientName);
        newCommand.put("commercial_id", panier.auth.getCurrentUser().getUid());
        newCommand.put("date", panier.deliveryDate);
        newCommand.put("heure", panier.deliveryTime);
        newCommand.put("lieux", panier.deliveryPlace);
        // A null parent marks this as a top-level order; item documents store this order's id
        // here, which is the field OrderDetailClickListener queries on.
        newCommand.put("parent", null);

        Task<Void> task = panier.firestore.collection(AppConstants.currentUser.getPays())
                .document("Commande").collection("List").document(panier.orderId)
                .set(newCommand);
        // Item documents are written from this success callback on the main thread, so they are
        // only created after the parent order write has succeeded.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CartOrderSuccessListener(panier));
    }

    public CartConfirmListener(MainPanier panier, EditText locationField, EditText phoneField, EditText nameField, AlertDialog dialog) {
        this.panier = panier;
        this.locationField = locationField;
        this.phoneField = phoneField;
        this.nameField = nameField;
        this.dialog = dialog;
    }
}
