// Stand-in for Firestore FirebaseFirestoreException (not served): a refused read or write (e.g. updating a missing document).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Carries only a message, unlike Firestore's exception, which also holds a Code naming the
     * kind of failure.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
