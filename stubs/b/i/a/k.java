// Stands in for androidx.fragment.app.FragmentManagerImpl (package-private there) under its short name b.i.a.k; hands on to the activity's real FragmentManager.
package b.i.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class k {

    public final FragmentManager a;

    public k(FragmentManager manager) {
        this.a = manager;
    }

    /** findFragmentByTag */
    public Fragment b(String tag) {
        return a.findFragmentByTag(tag);
    }
}
