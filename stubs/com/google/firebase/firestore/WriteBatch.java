// Stand-in for Firestore WriteBatch (not served): writes committed together or not at all; b/a as the callers name set/commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import c.g.a.a.i.b0;
import c.g.a.a.i.g_2;

public class WriteBatch {
    private final List<MemoryStore.Write> writes = new ArrayList<>();

    protected WriteBatch(FirebaseFirestore firestore) {
    }

    public WriteBatch set(DocumentReference document, Map<String, ?> data) {
        return b(document, data);
    }

    /** set(document, data). */
    public WriteBatch b(DocumentReference document, Map<String, ?> data) {
        writes.add(Writes.set(document.a, data));
        return this;
    }

    public Task<Void> commit() {
        return a();
    }

    /** commit(). */
    public g_2<Void> a() {
        try {
            MemoryStore.get().commit(writes);
        } catch (FirebaseFirestoreException e) {
            return b0.forException(e);
        }
        return b0.forResult(null);
    }
}
