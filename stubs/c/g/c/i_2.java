// Stand-in for the short name of FirebaseTooManyRequestsException (Firebase, not served): the instance thrown.
package c.g.c;

import com.google.firebase.FirebaseTooManyRequestsException;

public class i_2 extends FirebaseTooManyRequestsException {
    public i_2(String message) {
        super(message);
    }
}
