package app.ui;

import android.view.View;

import com.velritra.MainCommission;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CommissionCallback implements c.g.a.a.i.e_2 {
    public final MainCommission commission;

    @Override
    public void d(Object o) {
        c.g.c.p.c0 snapshot = (c.g.c.p.c0) o;
        commission.total = 0L;
        // Sums commission × quantite over all documents, for example 500 × 3 + 250 × 2 = 2,000.
        // The French locale shows this as "2 000 FCFA", and an empty result shows 0.
        for (c.g.c.p.i_2 doc : snapshot) {
            Long unitPrice = doc.d("commission");
            Long quantity = doc.d("quantite");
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
