// Stands in for com.google.android.gms.auth.api.signin.GoogleSignInClient under its short name c.g.a.a.a.a.d.a_2.
package c.g.a.a.a.a.d;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 extends GoogleSignInClient {

    public a_2(Context context, GoogleSignInOptions options) {
        super(context, options);
    }

    /** getSignInIntent() */
    public Intent c() {
        return getSignInIntent();
    }
}
