// Stand-in for Firebase Auth FirebaseAuth (not served): current user, sign-in with a credential, sign-out, auth-state listeners, id tokens.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.MainLooperTasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Auth state lives here (the signed-in user) and in AuthServer (accounts). Results are delivered
 * on the main looper. FirebaseStandIn.reset() drops the instance.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    /** The signed-in user, or null. */
    private FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Firebase's FirebaseAuth has no such method. Dropping the instance also drops its listeners
     * and signed-in user, and the next getInstance starts anew.
     */
    public static synchronized void reset() {
        instance = null;
    }

    /**
     * The user is held only in memory, so a new instance starts signed out, unlike Firebase, which
     * restores the last signed-in user from the device.
     */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final AuthServer.Account account;
        try {
            account = check(credential);
        } catch (FirebaseAuthException e) {
            return MainLooperTasks.forException(e);
        }
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        MainLooperTasks.post(new Runnable() {
            @Override
            public void run() {
                currentUser = new FirebaseUser(account.uid, account.providerId,
                        account.displayName, account.email);
                notifyListeners();
                source.setResult(new AuthResult() {
                });
            }
        });
        return source.getTask();
    }

    private static AuthServer.Account check(AuthCredential credential) throws FirebaseAuthException {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            if (phone.verificationId == null && phone.verifiedPhone != null) {
                return AuthServer.phoneAccount(phone.verifiedPhone);
            }
            AuthServer.Verification verification = AuthServer.verification(phone.verificationId);
            if (verification == null) {
                throw new FirebaseAuthInvalidCredentialsException("Unknown verification id.");
            }
            if (!verification.code.equals(phone.smsCode)) {
                throw new FirebaseAuthInvalidCredentialsException("Wrong code.");
            }
            return AuthServer.phoneAccount(verification.phone);
        }
        if (credential instanceof GoogleAuthProvider.Credential) {
            String[] identity = AuthServer.googleIdentity(((GoogleAuthProvider.Credential) credential).idToken);
            if (identity == null) {
                throw new FirebaseAuthInvalidCredentialsException("Unknown Google id token.");
            }
            return AuthServer.googleAccount(identity[0], identity[1]);
        }
        throw new FirebaseAuthInvalidCredentialsException("Unsupported credential.");
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    /** Adds the listener and tells it the current state, on the main looper. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notify(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** The id token result of the user, with the user's current claims. */
    Task<GetTokenResult> getAccessToken(FirebaseUser user, boolean forceRefresh) {
        // forceRefresh is ignored: every call reads the account's claims as they are now. Firebase
        // serves a cached token until it expires or a refresh is forced.
        AuthServer.Account account = AuthServer.account(user.getUid());
        if (account == null) {
            return MainLooperTasks.forException(new FirebaseAuthException("Unknown user."));
        }
        return MainLooperTasks.forResult(new GetTokenResult(AuthServer.tokenClaims(account)));
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            notify(listener);
        }
    }

    private void notify(final AuthStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }
}
