// Stand-in for the short name of AuthResult (Firebase Auth, not served).
package c.g.c.l;

import com.google.firebase.auth.AuthResult;

public interface c_2 extends AuthResult {
}
