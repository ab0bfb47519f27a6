/*
 * Runs after an order delete succeeds: it closes the progress dialog held by the fragment and
 * shows a cancellation toast, so progressDialog must be set before the delete starts.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

public class CancelOrderSuccessListener implements OnSuccessListener {

    public final OrderFragment fragment;

    public CancelOrderSuccessListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object unused) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Commande annulée...", Toast.LENGTH_SHORT).show();
    }
}
