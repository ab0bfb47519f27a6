// Stand-in for Firebase FirebaseException (not served): a Firebase failure; also the short-named c.g.c.e_2.
package com.google.firebase;

public class FirebaseException extends c.g.c.e_2 {
    public FirebaseException(String message) {
        super(message);
    }
}
