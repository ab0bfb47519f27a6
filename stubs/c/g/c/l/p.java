// Stand-in for the short name of FirebaseUser (Firebase Auth, not served): j() is the app the user belongs to.
package c.g.c.l;

import com.google.firebase.FirebaseApp;

public abstract class p {
    public abstract FirebaseApp j();
}
