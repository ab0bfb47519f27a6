package c.c;

/**
 * Short name under which some classes read app.format.LayoutIds (f_2.simple_progress_dialog).
 */
public class f_2 extends app.format.LayoutIds {
}
