package app.ui;

import android.widget.Toast;

import com.velritra.MainProduitCommande;

public class CommissionErrorListener implements c.g.a.a.i.d_2 {
    public final MainProduitCommande activity;

    public CommissionErrorListener(MainProduitCommande activity) {
        this.activity = activity;
    }

    @Override
    public void c(Exception ex) {
        // Dismisses the progress dialog first, then shows the exception message in a short toast.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Erreur: " + ex.getMessage(), 0).show();
    }
}
