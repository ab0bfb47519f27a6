package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import com.velritra.MainProduitCommande;

/**
 * Handles the commission query for one product code. The loaded step runs after every fetch where
 * the task succeeded, found or not.
 */
public class CommissionFetchListener implements OnCompleteListener<QuerySnapshot> {
    public final MainProduitCommande activity;
    public final String code;

    public CommissionFetchListener(MainProduitCommande activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            if (!task.getResult().isEmpty()) {
                // Only the first entry is read. When the result is empty, commission, commissionQuantity and
                // commissionId keep their earlier values.
                activity.commission = task.getResult().getDocuments().get(0).getLong("commission");
                activity.commissionQuantity = task.getResult().getDocuments().get(0).getLong("quantite");
                activity.commissionId = task.getResult().getDocuments().get(0).get("id", String.class);
            }
            MainProduitCommande.onCommissionLoaded(activity, code);
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Erreur: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
