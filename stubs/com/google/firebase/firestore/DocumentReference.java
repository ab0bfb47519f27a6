// Stand-in for Firestore DocumentReference (not served): a document path; get, set, update, delete.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainLooperTasks;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    /** The document's path. */
    final String path;
    final FirebaseFirestore firestore;

    DocumentReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(Paths.collection(path + "/" + collectionPath), firestore);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<DocumentSnapshot> get() {
        return MainLooperTasks.forResult(new DocumentSnapshot(firestore, path, MemoryStore.get().read(path)));
    }

    /** The in-memory store answers for the server and the cache alike. */
    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    /** Replaces the document. */
    public Task<Void> set(Map<String, ?> data) {
        return write(Writes.set(path, data));
    }

    /** Changes the given fields of an existing document. */
    public Task<Void> update(Map<String, Object> fields) {
        return write(Writes.update(path, fields));
    }

    public Task<Void> delete() {
        return write(Writes.delete(path));
    }

    private static Task<Void> write(MemoryStore.Write w) {
        List<MemoryStore.Write> writes = Collections.singletonList(w);
        try {
            MemoryStore.get().commit(writes);
        } catch (FirebaseFirestoreException e) {
            return MainLooperTasks.forException(e);
        }
        return MainLooperTasks.forResult(null);
    }
}
