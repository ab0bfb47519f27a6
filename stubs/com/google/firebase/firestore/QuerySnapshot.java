// Stand-in for Firestore QuerySnapshot (not served): the documents a query returned and the changes since the listener's last snapshot.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(FirebaseFirestore firestore, List<CoreQuery.Doc> docs, List<DocumentChange> changes) {
        this.documents = MemoryStore.snapshots(firestore, docs);
        this.changes = changes != null ? changes : MemoryStore.initialChanges(firestore, docs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<DocumentSnapshot> getDocuments() {
        return (List) documents;
    }

    /**
     * metadataChanges is ignored in this stub and the same list always comes back, unlike
     * Firestore, where the argument decides whether metadata-only changes are listed.
     */
    public List<DocumentChange> getDocumentChanges(MetadataChanges metadataChanges) {
        return changes;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
