package c.c;

/**
 * Short name under which some classes read app.format.ResourceIds (e_2.tv_message).
 */
public class e_2 extends app.format.ResourceIds {
}
