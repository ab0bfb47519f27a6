// Stand-in for Firestore EventListener (not served): receives each snapshot of a listened query.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
