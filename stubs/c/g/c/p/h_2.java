// Stand-in for the short name of Firestore DocumentReference (not served).
package c.g.c.p;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class h_2 extends DocumentReference {
    public h_2(String path, FirebaseFirestore firestore) {
        super(path, firestore);
    }
}
