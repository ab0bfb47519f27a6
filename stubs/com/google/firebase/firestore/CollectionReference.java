// Stand-in for Firestore CollectionReference (not served): a collection (a query over all its documents); t(id) and s() as the callers name document().
package com.google.firebase.firestore;

import c.g.c.p.h_2;
import c.g.c.p.m0.CoreQuery;

public class CollectionReference extends c.g.c.p.a0 {
    private final String path;

    CollectionReference(String path, FirebaseFirestore firestore) {
        super(new CoreQuery(path), firestore);
        this.path = path;
    }

    public DocumentReference document(String id) {
        return t(id);
    }

    /** document(id). */
    public h_2 t(String id) {
        return new h_2(Paths.document(path + "/" + id), b);
    }

    /** document(): a new document with a generated id. */
    public h_2 s() {
        return t(Ids.generate());
    }
}
