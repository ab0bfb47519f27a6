// Stands in for FirebaseUI's com.firebase.ui.firestore.ClassSnapshotParser under its short name c.e.a.b.b_2.
package c.e.a.b;

import com.firebase.ui.firestore.ClassSnapshotParser;

public class b_2<T> extends ClassSnapshotParser<T> {

    public b_2(Class<T> modelClass) {
        super(modelClass);
    }
}
