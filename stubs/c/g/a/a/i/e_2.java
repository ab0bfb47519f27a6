// Stand-in for the short name of Play-services OnSuccessListener (served): d(result) is onSuccess(result).
package c.g.a.a.i;

import com.google.android.gms.tasks.OnSuccessListener;

// Raw supertype on purpose, as in c_2.
@SuppressWarnings({"rawtypes", "unchecked"})
public interface e_2<T> extends OnSuccessListener {

    void d(T result);

    @Override
    default void onSuccess(Object result) {
        d((T) result);
    }
}
