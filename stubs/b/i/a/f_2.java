// Stands in for androidx.fragment.app.FragmentActivity under its short name b.i.a.f_2: the fragment-manager access the callers use (b.a.k.h_2 implements it).
package b.i.a;

public interface f_2 {

    /** getSupportFragmentManager() */
    k k();
}
