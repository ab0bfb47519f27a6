// Stand-in for Firebase Auth GoogleAuthProvider (not served): credentials from a Google id token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    /** The access token is not used by Firebase for Google sign-in here (the callers pass null). */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new Credential(idToken);
    }

    static class Credential extends AuthCredential {
        final String idToken;

        Credential(String idToken) {
            this.idToken = idToken;
        }
    }
}
