// Stand-in for Firestore QueryDocumentSnapshot (not served): a document in a query's results (always exists).
package com.google.firebase.firestore;

import java.util.Map;

public abstract class QueryDocumentSnapshot extends c.g.c.p.i_2 {
    protected QueryDocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }
}
