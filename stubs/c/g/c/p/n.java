// Stand-in for the short name of Firestore FirebaseFirestore (not served): c() is the instance.
package c.g.c.p;

import com.google.firebase.firestore.FirebaseFirestore;

public class n extends FirebaseFirestore {
    private static n instance;

    protected n() {
    }

    public static synchronized n c() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }
}
