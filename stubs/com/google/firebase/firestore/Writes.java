// Stand-in for Firestore's mutations (not served): set, update and delete of one document.
package com.google.firebase.firestore;

import java.util.Map;

public final class Writes {
    private Writes() {
    }

    static MemoryStore.Write set(final String path, Map<String, ?> data) {
        final Map<String, Object> stored = Values.normalizeMap(data);
        return new MemoryStore.Write() {
            @Override
            public void apply(Map<String, Map<String, Object>> docs) {
                docs.put(path, Values.normalizeMap(stored));
            }
        };
    }

    static MemoryStore.Write update(final String path, Map<String, Object> fields) {
        final Map<String, Object> changes = Values.normalizeMap(fields);
        return new MemoryStore.Write() {
            @Override
            public void apply(Map<String, Map<String, Object>> docs) throws FirebaseFirestoreException {
                Map<String, Object> doc = docs.get(path);
                if (doc == null) {
                    throw new FirebaseFirestoreException("Nothing to update at " + path);
                }
                for (Map.Entry<String, Object> e : changes.entrySet()) {
                    // Keys go in literally, so a dotted key like "a.b" becomes one top-level
                    // field, whereas Firestore's update reads it as a nested field path.
                    doc.put(e.getKey(), Values.normalize(e.getValue()));
                }
            }
        };
    }

    static MemoryStore.Write delete(final String path) {
        return new MemoryStore.Write() {
            @Override
            public void apply(Map<String, Map<String, Object>> docs) {
                docs.remove(path);
            }
        };
    }
}
