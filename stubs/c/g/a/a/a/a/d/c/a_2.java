// Stands in for Google Sign-In's options extension (short name c.g.a.a.a.a.d.c.a_2): one extra option set, keyed by its type.
package c.g.a.a.a.a.d.c;

public abstract class a_2 {

    /** The extension's type, its key among the options' extensions. */
    public abstract int a();
}
