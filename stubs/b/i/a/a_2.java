// Stands in for androidx.fragment.app.BackStackRecord (package-private there) under its short name b.i.a.a_2: a transaction begun on the given manager.
package b.i.a;

public class a_2 extends r {

    public a_2(k manager) {
        super(manager.a.beginTransaction());
    }
}
