// Stand-in for the short name of Play-services OnFailureListener (served): c(e) is onFailure(e).
package c.g.a.a.i;

import com.google.android.gms.tasks.OnFailureListener;

public interface d_2 extends OnFailureListener {

    void c(Exception e);

    @Override
    default void onFailure(Exception e) {
        c(e);
    }
}
