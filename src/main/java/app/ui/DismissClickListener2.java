package app.ui;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    
    public final OrderFragment owner;

    public DismissClickListener2(OrderFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        // Reads detailSheet at click time, so it closes the latest sheet.
        owner.detailSheet.dismiss();
    }
}
