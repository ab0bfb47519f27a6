// Stand-in for Firestore's id generator (not served): a random id for a new document.
package com.google.firebase.firestore;

import java.util.UUID;

final class Ids {

    private Ids() {
    }

    static String generate() {
        // Gives 32 hex characters, unlike Firestore's automatic ids of 20 letters and digits.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
