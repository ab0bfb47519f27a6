/*
 * Click handler for the order button of MainProduitCommande. It copies the three text fields into
 * the activity, then checks, in order, the quantity, the date and time, the client name, phone and
 * place, the color and the size, stopping at the first failure with a toast. When every check
 * passes, it shows a non-cancelable "Envoi en cours" dialog and reserves a new Commande document
 * id. A user with a code places the order at once through MainProduitCommande.placeOrder;
 * otherwise one unpaid Vente record of this user is looked up first and handled by
 * CommissionFetchListener.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QuerySnapshot;

import com.velritra.MainProduitCommande;

/**
 * Validates the order form of {@link MainProduitCommande} and sends the order.
 */
public class PlaceOrderListener implements View.OnClickListener {
    public final MainProduitCommande activity;

    public PlaceOrderListener(MainProduitCommande mainProduitCommande) {
        this.activity = mainProduitCommande;
    }

    @Override
    public void onClick(View v) {
        // The fields are copied before validation so the checks and the later order steps read the
        // same values.
        activity.deliveryPlace = activity.deliveryPlaceEdit.getText().toString();
        activity.clientPhone = activity.clientPhoneEdit.getText().toString();
        activity.clientName = activity.clientNameEdit.getText().toString();

        // Only the first failing check is reported; with a quantity of 0 and an empty name, only
        // the quantity message appears.
        if (activity.quantity == 0) {
            Toast.makeText(activity.getApplicationContext(), "La quantite dois êtr" +
                    "e supérieur à 0...", Toast.LENGTH_LONG).show();
        }
        else if (activity.selectedDate == null || activity.selectedTime == null) {
            Toast.makeText(activity.getApplicationContext(),
                    "Veuillez selectionner la date et l'heure de livraison...",
                    Toast.LENGTH_LONG).show();
        }
        else if (TextUtils.isEmpty(activity.clientName)) {
            Toast.makeText(activity.getApplicationContext(), "Veuillez renseigner le nom du c" +
                    "lient", Toast.LENGTH_LONG).show();
        }
        else if (TextUtils.isEmpty(activity.clientPhone)) {
            Toast.makeText(activity.getApplicationContext(), "Veuillez renseigner votre numé" +
                    "ro du client...", Toast.LENGTH_LONG).show();
        }
        else if (TextUtils.isEmpty(activity.deliveryPlace)) {
            Toast.makeText(activity.getApplicationContext(), "Veuillez renseigner le lieux de livraison",
                    Toast.LENGTH_LONG).show();
        }
        else if (activity.produit.getCouleur() != null && !activity.produit.getCouleur().isEmpty()
                && activity.selectedColor == null) {
            Toast.makeText(activity, "Veuillez selectionner une couleur...", Toast.LENGTH_SHORT).show();
        }
        else if (activity.produit.getTaille() != null && !activity.produit.getTaille().isEmpty()
                && activity.selectedLabel == null) {
            Toast.makeText(activity, "Veuillez selectionner une taille ou numéro...", Toast.LENGTH_SHORT).show();
        }
        else {
            AlertDialog.Builder progressDialog = new AlertDialog.Builder(activity);
            View dialogLayout = LayoutInflater.from(activity).inflate(LayoutIds.simple_progress_dialog, null);
            TextView progressMsg = dialogLayout.findViewById(ResourceIds.tv_message);
            progressDialog.setView(dialogLayout);
            AlertDialog dialog = progressDialog.create();
            progressMsg.setText("Envoi en cours...");
            dialog.setCancelable(false);
            // The dialog is kept on the activity so that code holding the activity can dismiss it.
            activity.progressDialog = dialog;
            activity.progressDialog.show();

            // document().getId() generates a random id on the device without writing anything, and
            // the same id is passed on so the order is stored under it.
            String commandeId = activity.firestore
                    .collection(AppConstants.currentUser.getPays())
                    .document("Commande")
                    .collection("List")
                    .document().getId();

            // Without a code, the query fetches at most one of this user's Vente records with
            // ristournePay false, and the id travels with it to the listener.
            if (AppConstants.currentUser.getCode() == null) {
                Task<QuerySnapshot> task = activity.firestore
                        .collection(AppConstants.currentUser.getPays()).document("Vente").collection("Collection")
                        .whereEqualTo("uid", activity.auth.getCurrentUser().getUid())
                        .whereEqualTo("ristournePay", false).limit(1L).get();
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CommissionFetchListener(activity, commandeId));
            } else {
                // With a code, the order is placed immediately under the reserved id.
                MainProduitCommande.placeOrder(activity, commandeId);
            }
        }
    }
}
