// Stand-in for the Firebase console and Google's servers (not served): the test-facing controls of the Firebase stand-ins.
package com.google.firebase;

import com.google.firebase.auth.AuthServer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.MemoryStore;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Map;

/**
 * What the tests and the start example do in the user's phone's, the admin's and Google's place.
 *
 * <ul>
 *   <li>{@link #reset()}: forgets everything (documents, listeners, accounts, codes, claims,
 *       signed-in user, instance token). Call it before each test.</li>
 *   <li>{@link #lastSmsCode(String)}: the last code "sent" to a number such as "+22890123456".</li>
 *   <li>{@link #autoRetrieveSms(String)}: the next requests for the number complete by themselves
 *       (instant verification, without a code).</li>
 *   <li>{@link #userIdFor(String)}: the uid of the account of a number ("+...") or a Google email,
 *       created if new, so data keyed by uid can be seeded before the first sign-in.</li>
 *   <li>{@link #setCustomClaims(String, Map)}: the admin step; the user's next id token carries
 *       these claims (e.g. "commercial" true and "code").</li>
 *   <li>{@link #googleIdToken(String, String)}: a Google id token for an account, to sign in
 *       with directly (GoogleAuthProvider.getCredential(token, null)) without the sign-in screen;
 *       Auth accepts only tokens made here (GoogleSignInAccount makes its own the same way).</li>
 *   <li>{@link #activeListeners()}: how many snapshot listeners the store still serves, as the
 *       console shows them, so that a screen left can be seen to have released its own.</li>
 * </ul>
 * The store's content is seeded and read through the normal Firestore API
 * (FirebaseFirestore.getInstance().collection(...).document(...).set(...)). Results and listener
 * events are posted to the main looper: idle it (Robolectric: shadowOf(getMainLooper()).idle()).
 */
public final class FirebaseStandIn {
    private FirebaseStandIn() {
    }

    public static void reset() {
        MemoryStore.reset();
        FirebaseFirestore.reset();
        FirebaseAuth.reset();
        AuthServer.reset();
        FirebaseInstanceId.reset();
    }

    public static String lastSmsCode(String phoneNumber) {
        return AuthServer.lastCodeSentTo(phoneNumber);
    }

    public static void autoRetrieveSms(String phoneNumber) {
        AuthServer.setAutoRetrieval(phoneNumber);
    }

    public static String userIdFor(String phoneOrEmail) {
        return AuthServer.userIdFor(phoneOrEmail);
    }

    public static void setCustomClaims(String uid, Map<String, Object> claims) {
        AuthServer.setCustomClaims(uid, claims);
    }

    public static String googleIdToken(String email, String displayName) {
        return AuthServer.mintGoogleIdToken(email, displayName);
    }

    public static int activeListeners() {
        return MemoryStore.get().listenerCount();
    }
}
