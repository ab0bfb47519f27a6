package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.AlertController;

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
        // Cancellation is allowed only while the order has no delivery. Otherwise only a toast is
        // shown.
        if (commande.getDelivery() == null) {
            b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(fragment.l());
            AlertController.b_2 params = builder.a;
            params.h = "Etes vous sur de vouloir annuler cette commande ?";
            params.k = "Non";
            params.l = null;
            // Runs only from the positive button. The negative button has a null listener, so it
            // just closes the dialog.
            DialogInterface.OnClickListener confirmListener = (dialogInterface, i) -> {
                // The order dialog closes before the progress dialog opens.
                // CancelOrderSuccessListener dismisses the progress dialog once the delete
                // succeeds, the failure listener below when it fails.
                fragment.detailSheet.dismiss();
                Context context = fragment.l();
                b.a.k.g_2.a_2 progressBuilder = new b.a.k.g_2.a_2(context);
                View layout = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
                TextView textView = (TextView) layout.findViewById(ResourceIds.tv_message);
                AlertController.b_2 progressParams = progressBuilder.a;
                progressParams.t = layout;
                progressParams.s = 0;
                progressParams.u = false;
                fragment.progressDialog = DialogUtils.createProgressDialog(progressBuilder, textView, "Annulation en cours...", false);
                fragment.progressDialog.show();
                String id = commande.getId();
                // The path uses the signed-in user's country, so the order is looked up under that
                // country's Commande collection by its id.
                DocumentReference orderRef = fragment.firestore.collection(AppConstants.currentUser.getPays()).document("Commande")
                        .collection("List").document(id);
                // Deletes the order document
                Task deleteTask = orderRef.delete();
                deleteTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CancelOrderSuccessListener(fragment));
                // A failed delete closes the progress dialog and shows the error.
                deleteTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
                    fragment.progressDialog.dismiss();
                    Toast.makeText(fragment.l(), "Erreur: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            };
            AlertController.b_2 positiveParams = builder.a;
            positiveParams.i = "Annuler";
            positiveParams.j = confirmListener;
            builder.b();
        } else {
            Toast.makeText(fragment.l(), "Impossible une fois la livraison lancée...", Toast.LENGTH_SHORT).show();
        }
    }
}
