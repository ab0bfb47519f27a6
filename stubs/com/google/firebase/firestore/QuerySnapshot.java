// Stand-in for Firestore QuerySnapshot (not served): the documents a query returned and the changes since the listener's last snapshot.
package com.google.firebase.firestore;

import java.util.List;

import c.g.c.p.i_2;
import c.g.c.p.m0.CoreQuery;
import c.g.c.p.m0.ViewSnapshot;

public abstract class QuerySnapshot {
    /** c_4.b is the list of result documents. */
    public final ViewSnapshot c_4;
    private final List<DocumentChange> changes;

    protected QuerySnapshot(FirebaseFirestore firestore, List<CoreQuery.Doc> docs, List<DocumentChange> changes) {
        this.c_4 = new ViewSnapshot(MemoryStore.snapshots(firestore, docs));
        this.changes = changes != null ? changes : MemoryStore.initialChanges(firestore, docs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<DocumentSnapshot> getDocuments() {
        return (List) c_4.b;
    }

    /** getDocuments(). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<i_2> b() {
        return (List) c_4.b;
    }

    public List<DocumentChange> getDocumentChanges(MetadataChanges metadataChanges) {
        return changes;
    }

    public boolean isEmpty() {
        return c_4.b.isEmpty();
    }
}
