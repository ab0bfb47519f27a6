/*
 * Closes the MainCommission activity when the bound view is clicked, by calling finish on the
 * screen passed to the constructor.
 */
package app.ui;

import android.view.View;

import com.velritra.MainCommission;

public class CommissionCloseListener implements View.OnClickListener {

    public final MainCommission commission;

    @Override
    public void onClick(View view) {
        commission.finish();
    }

    public CommissionCloseListener(MainCommission commission) {
        this.commission = commission;
    }
}
