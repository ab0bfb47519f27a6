// Stand-in for the short name of FirebaseFirestoreException (Firestore, not served).
package c.g.c.p;

import com.google.firebase.FirebaseException;

public class o extends FirebaseException {
    public o(String message) {
        super(message);
    }
}
