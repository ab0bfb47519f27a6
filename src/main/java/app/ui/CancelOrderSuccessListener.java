package app.ui;

import android.widget.Toast;

import c.g.a.a.i.e_2;

/**
 * Closes the progress dialog opened by CancelOrderClickListener, then confirms the cancellation.
 */
public class CancelOrderSuccessListener implements e_2 {

    public final OrderFragment fragment;

    public CancelOrderSuccessListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object unused) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Commande annulée...", Toast.LENGTH_SHORT).show();
    }
}
