// Stand-in for the short name of DocumentSnapshot (Firestore, not served): a single document read.
package c.g.c.p;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class i_2 extends DocumentSnapshot {
    public i_2(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }
}
