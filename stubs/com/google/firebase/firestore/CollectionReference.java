// Stand-in for Firestore CollectionReference (not served): a collection (a query over all its documents).
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    private final String path;

    CollectionReference(String path, FirebaseFirestore firestore) {
        super(new CoreQuery(path), firestore);
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(Paths.document(path + "/" + id), firestore);
    }

    /** A new document with a generated id. */
    public DocumentReference document() {
        return document(Ids.generate());
    }
}
