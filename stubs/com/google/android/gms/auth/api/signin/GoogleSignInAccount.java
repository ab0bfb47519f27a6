// Stands in for the signed-in Google account (com.google.android.gms.auth.api.signin.GoogleSignInAccount): the id token issued for its email and name.
package com.google.android.gms.auth.api.signin;

import com.google.firebase.auth.AuthServer;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {

    /** The id token, issued for this email and name by the stand-in servers. */
    private final String idToken;

    /** The account that Google would return; the test or the start example supplies it. */
    public GoogleSignInAccount(String id, String email, String displayName) {
        // Ignores id and always mints a token; Google's is null unless requested.
        this.idToken = AuthServer.mintGoogleIdToken(email, displayName);
    }

    public String getIdToken() {
        return idToken;
    }
}
