/*
 * Close button of an order's detail sheet; the fragment must have created detailSheet before this
 * button can be clicked.
 */
package app.ui;

import android.view.View;

public class CommandeDetailCloseListener implements View.OnClickListener {
    
    public final OrderFragment owner;

    public CommandeDetailCloseListener(OrderFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        // Reads detailSheet at click time, so it closes the latest sheet.
        owner.detailSheet.dismiss();
    }
}
