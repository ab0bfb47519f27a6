// Stand-in for the short name of the Play-services task implementation (served Task): the task every Firebase stand-in returns.
package c.g.a.a.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task completed once with a result or an exception. Listeners run through the executor given
 * with them (the main thread when none is given), also when added after completion. The Firebase
 * stand-ins complete their tasks from a message posted to the main looper, so callers see
 * completion asynchronously, as with the real services.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class b0<T> extends g_2<T> {

    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    /** A task completed, on the main looper, with the result computed now. */
    public static <T> b0<T> forResult(final T value) {
        final b0<T> task = new b0<>();
        post(new Runnable() {
            @Override
            public void run() {
                task.setResult(value);
            }
        });
        return task;
    }

    /** A task failed, on the main looper, with the given exception. */
    public static <T> b0<T> forException(final Exception e) {
        final b0<T> task = new b0<>();
        post(new Runnable() {
            @Override
            public void run() {
                task.setException(e);
            }
        });
        return task;
    }

    /** Posts work to the main looper. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task finished twice");
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    private void whenComplete(final Executor executor, final Runnable action) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                executor.execute(action);
            }
        };
        synchronized (this) {
            if (!complete) {
                pending.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task still running");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    @Override
    public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
        if (!complete) {
            throw new IllegalStateException("Task still running");
        }
        if (exception != null) {
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public b0<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return d(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public b0<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return d(executor, listener);
    }

    @Override
    public b0<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return d(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public b0<T> addOnFailureListener(OnFailureListener listener) {
        return c(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public b0<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return c(executor, listener);
    }

    @Override
    public b0<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return c(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public b0<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return b(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public b0<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        return b(executor, listener);
    }

    @Override
    public b0<T> b(Executor executor, final OnCompleteListener listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                listener.onComplete(b0.this);
            }
        });
        return this;
    }

    @Override
    public b0<T> c(Executor executor, final OnFailureListener listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                Exception e = getException();
                if (e != null) {
                    listener.onFailure(e);
                }
            }
        });
        return this;
    }

    @Override
    public b0<T> d(Executor executor, final OnSuccessListener listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                if (isSuccessful()) {
                    listener.onSuccess(getResult());
                }
            }
        });
        return this;
    }

    @Override
    public <R> b0<R> e(Executor executor, final Continuation<T, R> continuation) {
        final b0<R> next = new b0<>();
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                try {
                    next.setResult(continuation.then(b0.this));
                } catch (Exception e) {
                    next.setException(e);
                }
            }
        });
        return next;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<T, R> continuation) {
        return e(TaskExecutors.MAIN_THREAD, continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<T, R> continuation) {
        return e(executor, continuation);
    }
}
