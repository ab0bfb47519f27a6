// Stand-in for the short name of GoogleAuthCredential (Firebase Auth, not served): a credential from a Google id token.
package c.g.c.l;

import com.google.firebase.auth.AuthCredential;

public class s extends AuthCredential {
    public final String idToken;

    /** The access token is not used by Firebase for Google sign-in here (the callers pass null). */
    public s(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
