// Stand-in for Firestore DocumentSnapshot (not served): a document's data as read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    final FirebaseFirestore firestore;
    final String path;
    /** Null when the document does not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    public Object get(String field) {
        // A dotted name is taken as one key, unlike Firestore, which reads it as a path into
        // nested maps.
        return data == null ? null : data.get(field);
    }

    public <T> T get(String field, Class<T> type) {
        return Values.convert(get(field), type);
    }

    public Long getLong(String field) {
        return get(field, Long.class);
    }

    public <T> T toObject(Class<T> type) {
        return data == null ? null : Values.toObject(data, type);
    }
}
