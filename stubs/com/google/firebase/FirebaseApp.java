// Stand-in for Firebase FirebaseApp (not served): the one default app the Auth stand-in belongs to.
package com.google.firebase;

public class FirebaseApp {
    private static FirebaseApp defaultApp = new FirebaseApp();

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp getInstance() {
        return defaultApp;
    }

    static synchronized void reset() {
        defaultApp = new FirebaseApp();
    }
}
