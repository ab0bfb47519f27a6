// Stand-in for the short name of FirebaseAuthInvalidCredentialsException (Firebase Auth, not served): the instance thrown.
package c.g.c.l;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

public class i_2 extends FirebaseAuthInvalidCredentialsException {
    public i_2(String message) {
        super(message);
    }
}
