// Stand-in for Firestore FirebaseFirestoreException (not served): a refused read or write (e.g. updating a missing document).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends c.g.c.p.o {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
