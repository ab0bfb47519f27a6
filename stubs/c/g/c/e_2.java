// Stand-in for the short name of FirebaseException (Firebase, not served): the base of every Firebase failure.
package c.g.c;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
