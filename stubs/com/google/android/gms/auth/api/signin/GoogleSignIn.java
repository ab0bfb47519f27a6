// Stands in for Google Sign-In's entry point (com.google.android.gms.auth.api.signin.GoogleSignIn): the client, and the account read back from the activity result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {

    /** Extra of the result intent that carries the chosen account. */
    private static final String EXTRA_ACCOUNT = "account";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /**
     * The result intent of the sign-in screen when the user picks this account: what a test or
     * the start example hands back (ShadowActivity.receiveResult) in Google's place.
     */
    public static Intent resultIntent(GoogleSignInAccount account) {
        return new Intent().putExtra(EXTRA_ACCOUNT, account);
    }

    /**
     * A task, already complete, that succeeds with the account in the result, or fails with
     * ApiException without one.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // When the intent holds no account, this always fails with CommonStatusCodes.CANCELED.
        // Google Sign-In reports a cancelled chooser as status 12501 (SIGN_IN_CANCELLED) instead.
        GoogleSignInAccount account = data == null ? null
                : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        return Tasks.forResult(account);
    }
}
