// Stand-in for Firestore's util (not served, short name c.g.c.p.r0.w): c_4 turns a write task into a Void result or its failure.
package c.g.c.p.r0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class w {
    public static final Continuation<Void, Void> c_4 = new Continuation<Void, Void>() {
        @Override
        public Void then(Task<Void> task) throws Exception {
            if (!task.isSuccessful()) {
                throw task.getException();
            }
            return null;
        }
    };

    private w() {
    }
}
