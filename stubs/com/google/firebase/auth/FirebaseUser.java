// Stand-in for Firebase Auth FirebaseUser (not served): the signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private final UserEntry entry;
    /** Index 0 is the Firebase entry itself, index 1 the provider used to sign in. */
    private final List<UserInfo> providerData;

    FirebaseUser(String uid, String providerId, String displayName, String email) {
        this.entry = new UserEntry(uid, providerId, displayName, email);
        UserInfo firebaseEntry = new UserEntry(uid, "firebase", displayName, email);
        this.providerData = Collections.unmodifiableList(Arrays.asList(firebaseEntry, entry));
    }

    public String getUid() {
        return entry.uid;
    }

    public String getDisplayName() {
        return entry.displayName;
    }

    public String getEmail() {
        return entry.email;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    /** The id token with the user's current claims. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance().getAccessToken(this, forceRefresh);
    }
}
