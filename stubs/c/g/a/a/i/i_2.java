// Stand-in for the short name of Play-services TaskExecutors (served): a is TaskExecutors.MAIN_THREAD.
package c.g.a.a.i;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class i_2 {
    public static final Executor a = TaskExecutors.MAIN_THREAD;

    private i_2() {
    }
}
