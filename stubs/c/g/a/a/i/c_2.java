// Stand-in for the short name of Play-services OnCompleteListener (served): a(task) is onComplete(task).
package c.g.a.a.i;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Raw supertype on purpose: the same listener is handed both to the stand-in tasks (typed with the
// short result names) and to tasks typed with the real result names.
@SuppressWarnings({"rawtypes", "unchecked"})
public interface c_2<T> extends OnCompleteListener {

    void a(g_2<T> task);

    @Override
    default void onComplete(Task task) {
        a((g_2<T>) task);
    }
}
