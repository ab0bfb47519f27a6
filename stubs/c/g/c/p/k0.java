// Stand-in for the short name of Firestore WriteBatch (not served).
package c.g.c.p;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

public class k0 extends WriteBatch {
    public k0(FirebaseFirestore firestore) {
        super(firestore);
    }
}
