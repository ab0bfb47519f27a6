// Stand-in for Firestore's executors (not served, short name c.g.c.p.r0.m): b runs work on the calling thread.
package c.g.c.p.r0;

import java.util.concurrent.Executor;

public final class m {
    public static final Executor b = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private m() {
    }
}
