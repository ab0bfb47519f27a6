// Stand-in for the short name of QueryDocumentSnapshot (Firestore, not served).
package c.g.c.p;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.Map;

public class b0 extends QueryDocumentSnapshot {
    public b0(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }
}
