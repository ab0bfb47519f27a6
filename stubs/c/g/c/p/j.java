// Stand-in for the short name of Firestore EventListener (not served): b(value, error) is onEvent(value, error).
package c.g.c.p;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

@SuppressWarnings("rawtypes")
public interface j extends EventListener {
    void b(Object value, o error);

    @Override
    default void onEvent(Object value, FirebaseFirestoreException error) {
        b(value, error);
    }
}
