// Stand-in for Firebase FirebaseException (not served): the base of every Firebase failure.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
