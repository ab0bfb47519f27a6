// Stand-in for Firestore FirebaseFirestore (not served): the entry to the in-memory store.
package com.google.firebase.firestore;

/**
 * One instance over MemoryStore. FirebaseStandIn.reset() replaces both.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    protected FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(Paths.collection(path), this);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }
}
