// Stand-in for Firestore's mutation precondition (not served, short name c.g.c.p.o0.r.k): c_4 is "none".
package c.g.c.p.o0.r;

public final class k {
    public static final k c_4 = new k();

    private k() {
    }
}
