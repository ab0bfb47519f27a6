// Stand-in for the short name of Play-services Task (served class com.google.android.gms.tasks.Task): short members over the real ones.
package c.g.a.a.i;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public abstract class g_2<T> extends Task<T> {

    /** isSuccessful(). */
    public boolean k() {
        return isSuccessful();
    }

    /** isSuccessful() (second short name used by the callers). */
    public boolean j() {
        return isSuccessful();
    }

    /** getResult(). */
    public T h() {
        return getResult();
    }

    /** getException(). */
    public Exception g() {
        return getException();
    }

    /** getResult(Class): the result, or the failure rethrown when it is of that type. */
    public <X extends Throwable> T i(Class<X> type) throws X {
        return getResult(type);
    }

    /** addOnCompleteListener(Executor, listener). */
    public abstract g_2<T> b(Executor executor, OnCompleteListener<? super T> listener);

    /** addOnFailureListener(Executor, listener). */
    public abstract g_2<T> c(Executor executor, OnFailureListener listener);

    /** addOnSuccessListener(Executor, listener). */
    public abstract g_2<T> d(Executor executor, OnSuccessListener<? super T> listener);

    /** continueWith(Executor, continuation). */
    public abstract <R> g_2<R> e(Executor executor, Continuation<T, R> continuation);
}
