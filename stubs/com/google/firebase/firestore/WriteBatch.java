// Stand-in for Firestore WriteBatch (not served): writes committed together or not at all.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainLooperTasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final List<MemoryStore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
    }

    public WriteBatch set(DocumentReference document, Map<String, ?> data) {
        writes.add(Writes.set(document.path, data));
        return this;
    }

    /**
     * The list is never cleared, so a second commit applies the same writes again, whereas
     * Firestore throws if a batch is used after commit().
     */
    public Task<Void> commit() {
        try {
            MemoryStore.get().commit(writes);
        } catch (FirebaseFirestoreException e) {
            return MainLooperTasks.forException(e);
        }
        return MainLooperTasks.forResult(null);
    }
}
