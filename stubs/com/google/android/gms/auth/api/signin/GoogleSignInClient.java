// Stands in for Google Sign-In's client (com.google.android.gms.auth.api.signin.GoogleSignInClient): builds the sign-in intent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {

    /** Action of the sign-in intent; its result comes back as GoogleSignIn.resultIntent(account). */
    public static final String ACTION_SIGN_IN = "stand-in.GOOGLE_SIGN_IN";

    /**
     * Ignores both arguments, whereas the real client builds its intent from these options.
     */
    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
    }

    /**
     * The intent that opens Google's account chooser. Here no chooser exists: the test or the
     * start example answers it with GoogleSignIn.resultIntent(account), or with no account.
     */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
