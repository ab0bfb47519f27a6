// Part of the Firebase stand-in (not served): tasks that complete from a message posted to the main looper, so callers see results arrive after the call, as with the real services.
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MainLooperTasks {
    private MainLooperTasks() {
    }

    /** Posts work to the main looper. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A task completed, on the main looper, with the result computed now. */
    public static <T> Task<T> forResult(final T value) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setResult(value));
        return source.getTask();
    }

    /** A task failed, on the main looper, with the given exception. */
    public static <T> Task<T> forException(final Exception e) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setException(e));
        return source.getTask();
    }
}
