// Stands in for FirebaseUI's com.firebase.ui.firestore.FirestoreArray under its short name c.e.a.b.c_2.
package c.e.a.b;

import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;

public class c_2<T> extends FirestoreArray<T> {

    public c_2(Query query, c.g.c.p.v changes, SnapshotParser<T> parser) {
        super(query, (MetadataChanges) changes, parser);
    }
}
