// Stand-in for Firestore Source (not served): where a get reads from; the in-memory store is both server and cache.
package com.google.firebase.firestore;

public enum Source {
    /**
     * No CACHE value here, unlike Firestore.
     */
    DEFAULT, SERVER
}
