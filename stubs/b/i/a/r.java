// Stands in for androidx.fragment.app.FragmentTransaction under its short name b.i.a.r; hands on to a real transaction.
package b.i.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class r {

    public final FragmentTransaction a;

    protected r(FragmentTransaction transaction) {
        this.a = transaction;
    }

    /** replace(containerViewId, fragment) */
    public r d(int containerViewId, Fragment fragment) {
        a.replace(containerViewId, fragment);
        return this;
    }

    /** BackStackRecord.doAddOp: op 1 adds the fragment, op 2 replaces the container's content. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == 2) {
            a.replace(containerViewId, fragment, tag);
        } else {
            a.add(containerViewId, fragment, tag);
        }
    }

    /** commit() */
    public int b() {
        return a.commit();
    }
}
