// Stands in for the signed-in Google account (com.google.android.gms.auth.api.signin.GoogleSignInAccount): id, email, name and the id token.
package com.google.android.gms.auth.api.signin;

import com.google.firebase.auth.AuthServer;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {

    private final String id;
    private final String email;
    private final String displayName;
    /** The id token (getIdToken()), issued for this email and name by the stand-in servers. */
    public final String d;

    /** The account that Google would return; the test or the start example supplies it. */
    public GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.d = AuthServer.mintGoogleIdToken(email, displayName);
    }

    public String getIdToken() {
        return d;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
