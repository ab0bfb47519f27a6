// Stand-in for Firestore MetadataChanges (not served): whether metadata-only changes raise events (the in-memory store has none).
package com.google.firebase.firestore;

public enum MetadataChanges {
    /**
     * Only EXCLUDE exists here; Firestore also has INCLUDE.
     */
    EXCLUDE
}
