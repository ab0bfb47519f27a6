// Stand-in for the short name of Firebase Instance ID InstanceIdResult (not served): a() is the token.
package c.g.c.s;

import com.google.firebase.iid.InstanceIdResult;

public interface a_2 extends InstanceIdResult {
    String a();
}
