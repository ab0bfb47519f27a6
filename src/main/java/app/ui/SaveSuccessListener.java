/*
 * Dismisses the order fragment's current progress dialog and shows a completion toast once the
 * order update succeeds; OrderSubmitClickListener registers it on the main thread.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

public class SaveSuccessListener implements OnSuccessListener<Void> {

    private final OrderFragment fragment;

    public SaveSuccessListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public void onSuccess(Void aVoid) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.requireContext(), "Enrégistrement terminée...", Toast.LENGTH_SHORT).show();
    }
}
