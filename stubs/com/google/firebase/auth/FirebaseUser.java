// Stand-in for Firebase Auth FirebaseUser (not served): the signed-in user.
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser extends c.g.c.l.p {
    public abstract String getUid();

    public abstract String getDisplayName();

    /** Index 0 is the Firebase entry itself, index 1 the provider used to sign in. */
    public abstract List<? extends UserInfo> getProviderData();
}
