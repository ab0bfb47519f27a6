// Stand-in for Firestore FirebaseFirestore (not served): the entry to the in-memory store; short members a (collection), b, h as the callers name them.
package com.google.firebase.firestore;

import c.g.c.p.m0.FirestoreClient;

/**
 * One instance (c.g.c.p.n) over MemoryStore. FirebaseStandIn.reset() replaces both.
 */
public abstract class FirebaseFirestore {
    /** The client the writes go through. */
    public final FirestoreClient h = new FirestoreClient();

    protected FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return c.g.c.p.n.c();
    }

    /** getInstance(). */
    public static FirebaseFirestore c() {
        return c.g.c.p.n.c();
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(Paths.collection(path), this);
    }

    /** collection(path). */
    public CollectionReference a(String path) {
        return collection(path);
    }

    /** Makes sure the client is set up before a batch; the in-memory client always is. */
    public void b() {
    }

    public WriteBatch batch() {
        b();
        return new c.g.c.p.k0(this);
    }
}
