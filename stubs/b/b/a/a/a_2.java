// Stands in for androidx.arch.core.executor.ArchTaskExecutor's executors under the short name b.b.a.a.a_2.
package b.b.a.a;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public class a_2 {

    /** The main-thread executor. */
    public static final Executor d = ArchTaskExecutor.getMainThreadExecutor();
    /** The IO executor. */
    public static final Executor e = ArchTaskExecutor.getIOThreadExecutor();
}
