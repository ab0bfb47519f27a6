/*
 * Snapshot listener that shows or hides HomeFragment's notification layout according to the "read"
 * field of the documents in each query snapshot.
 */
package app.ui;

import android.view.View;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;

public class ReadStatusListener implements EventListener<QuerySnapshot> {
    public final HomeFragment host;

    public ReadStatusListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onEvent(QuerySnapshot querySnapshot, FirebaseFirestoreException error) {
        if (querySnapshot != null && !querySnapshot.isEmpty()) {
            Iterator<QueryDocumentSnapshot> it = querySnapshot.iterator();
            // Each document overwrites the visibility, so only the last document in iteration
            // order decides it; for example, unread then read ends as GONE.
            while (it.hasNext()) {
                // A document without a "read" field makes get return null, so booleanValue throws.
                if (it.next().get("read", Boolean.class).booleanValue()) {
                    host.notificationLayout.setVisibility(View.GONE);
                } else {
                    host.notificationLayout.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        // A null snapshot, as delivered with an error, or an empty one hides the layout; error
        // itself is not inspected.
        host.notificationLayout.setVisibility(View.GONE);
    }
}
