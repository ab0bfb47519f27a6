// Stands in for FirebaseUI's com.firebase.ui.firestore.paging.DefaultSnapshotDiffCallback under its short name c.e.a.b.g.a_2.
package c.e.a.b.g;

import com.firebase.ui.firestore.SnapshotParser;
import com.firebase.ui.firestore.paging.DefaultSnapshotDiffCallback;

public class a_2<T> extends DefaultSnapshotDiffCallback<T> {

    public a_2(SnapshotParser<T> parser) {
        super(parser);
    }
}
