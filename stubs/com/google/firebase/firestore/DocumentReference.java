// Stand-in for Firestore DocumentReference (not served): a document path; get, set, update; short members as the callers name them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import c.g.a.a.i.b0;
import c.g.a.a.i.g_2;
import c.g.c.p.g0;
import c.g.c.p.i_2;

public class DocumentReference {
    /** The document's path. */
    public final String a;
    public final FirebaseFirestore b;

    protected DocumentReference(String path, FirebaseFirestore firestore) {
        this.a = path;
        this.b = firestore;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(Paths.collection(a + "/" + path), b);
    }

    /** collection(path). */
    public CollectionReference a(String path) {
        return collection(path);
    }

    /** getId(). */
    public String d() {
        return a.substring(a.lastIndexOf('/') + 1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<DocumentSnapshot> get() {
        return (Task) b();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<DocumentSnapshot> get(Source source) {
        return (Task) c(source);
    }

    /** get(). */
    public g_2<i_2> b() {
        return b0.forResult(new i_2(b, a, MemoryStore.get().read(a)));
    }

    /** get(source): the in-memory store answers for the server and the cache alike. */
    public g_2<i_2> c(g0 source) {
        return b();
    }

    public Task<Void> set(Map<String, ?> data) {
        return e(data);
    }

    /** set(data): replaces the document. */
    public g_2<Void> e(Map<String, ?> data) {
        return write(Writes.set(a, data));
    }

    public Task<Void> update(Map<String, Object> fields) {
        return f(fields);
    }

    /** update(fields): changes the given fields of an existing document. */
    public g_2<Void> f(Map<String, Object> fields) {
        return write(Writes.update(a, fields));
    }

    private static g_2<Void> write(MemoryStore.Write w) {
        List<MemoryStore.Write> writes = Collections.singletonList(w);
        try {
            MemoryStore.get().commit(writes);
        } catch (FirebaseFirestoreException e) {
            return b0.forException(e);
        }
        return b0.forResult(null);
    }
}
