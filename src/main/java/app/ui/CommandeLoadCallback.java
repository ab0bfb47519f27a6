/*
 * Reacts to each result of the fragment's orders query. A failure is reported, an empty result
 * reveals the empty layout, and the bottom progress bar is hidden in every case.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import com.velritra.R;

public class CommandeLoadCallback implements EventListener<QuerySnapshot> {
    
    public final OrderFragment owner;

    public CommandeLoadCallback(OrderFragment f) {
        owner = f;
    }
    @Override
    public void onEvent(QuerySnapshot snap, FirebaseFirestoreException error) {
        // An error is shown in a toast.
        if (error != null) {
            Toast.makeText(owner.getContext(), "Erreur: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
        // A null snapshot, as comes with an error, skips this check and leaves the empty layout as
        // it was.
        if (snap != null && snap.isEmpty()) {
            owner.rootView.findViewById(R.id.llay_empty).setVisibility(View.VISIBLE);
        }
        // This also runs after an error, because the error branch does not return.
        owner.rootView.findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);
    }
}
