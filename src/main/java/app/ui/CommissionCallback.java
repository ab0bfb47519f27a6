/*
 * Totals commissions from a query result: each document adds its "commission" times its "quantite"
 * to commission.total, which is zeroed first so a repeated query starts from nothing. The sum is
 * then shown with French digit grouping and " FCFA", and the spinner is hidden.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.velritra.MainCommission;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CommissionCallback implements OnSuccessListener<QuerySnapshot> {
    public final MainCommission commission;

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        commission.total = 0L;
        for (DocumentSnapshot doc : snapshot) {
            Long unitPrice = doc.getLong("commission");
            Long quantity = doc.getLong("quantite");
            // Example: documents (500, 2) and (250, 4) give 1000 + 1000 = 2000.
            commission.total += unitPrice * quantity;
        }

        commission.totalView.setText(((DecimalFormat) NumberFormat.getInstance(Locale.FRANCE)).format(commission.total) + " FCFA");
        commission.totalView.setVisibility(View.VISIBLE);
        commission.progressBar.setVisibility(View.GONE);
    }

    public CommissionCallback(MainCommission commission) {
        this.commission = commission;
    }
}
