package c.c;

/**
 * Same date label as app.format.a_2.
 */
public class a_2 extends app.format.a_2 {
}
