// Stand-in for Firebase Auth's internal notifier (not served, short name c.g.c.l.m0): tells one auth-state listener the current state.
package c.g.c.l;

import com.google.firebase.auth.FirebaseAuth;

public class m0 implements Runnable {
    private final FirebaseAuth auth;
    private final FirebaseAuth.a_2 listener;

    public m0(FirebaseAuth auth, FirebaseAuth.a_2 listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(auth);
    }
}
