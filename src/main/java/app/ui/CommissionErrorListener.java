/*
 * Failure callback for a Task started by MainProduitCommande: it dismisses the activity's progress
 * dialog, then shows the exception message in a short toast.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.velritra.MainProduitCommande;

public class CommissionErrorListener implements OnFailureListener {
    public final MainProduitCommande activity;

    public CommissionErrorListener(MainProduitCommande activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception ex) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Erreur: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
