// Stand-in for Firebase Auth GoogleAuthProvider (not served): credentials from a Google id token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new c.g.c.l.s(idToken, accessToken);
    }
}
