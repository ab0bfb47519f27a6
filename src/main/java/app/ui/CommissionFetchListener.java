package app.ui;

import android.widget.Toast;

import com.velritra.MainProduitCommande;

/**
 * Handles the commission query for one product code. The loaded step runs after every fetch where
 * k() is true, found or not.
 */
public class CommissionFetchListener implements c.g.a.a.i.c_2<c.g.c.p.c0> {
    public final MainProduitCommande activity;
    public final String code;

    public CommissionFetchListener(MainProduitCommande activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.p.c0> task) {
        if (task.k()) {
            if (!task.h().isEmpty()) {
                // Only the first entry is read. When h() is empty, commission, commissionQuantity and
                // commissionId keep their earlier values.
                activity.commission = task.h().b().get(0).d("commission");
                activity.commissionQuantity = task.h().b().get(0).d("quantite");
                activity.commissionId = task.h().b().get(0).e("id", String.class);
            }
            MainProduitCommande.onCommissionLoaded(activity, code);
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Erreur: " + task.g().getMessage(), 0).show();
        }
    }
}
