// Stand-in for Firebase Auth FirebaseAuth (not served): current user, sign-in with a credential, sign-out, auth-state listeners, id tokens.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import c.g.a.a.i.b0;
import c.g.a.a.i.g_2;
import c.g.c.l.c_2;
import c.g.c.l.m0;
import c.g.c.l.p;
import c.g.c.l.q;
import c.g.c.l.e0.UserEntry;

/**
 * Auth state lives here (the signed-in user) and in AuthServer (accounts). Results are delivered
 * on the main looper. FirebaseStandIn.reset() drops the instance.
 */
public class FirebaseAuth {

    /** Short name of AuthStateListener: a(auth) is onAuthStateChanged(auth). */
    public interface a_2 {
        void a(FirebaseAuth auth);
    }

    /** Holder of the main-thread handler the listeners are told through (field b). */
    public static final class MainPoster {
        public final Handler b = new Handler(Looper.getMainLooper());
    }

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    /** The signed-in user, or null. */
    public FirebaseUser f;
    /** The auth-state listeners. */
    public final List<a_2> d = new CopyOnWriteArrayList<>();
    public final MainPoster m = new MainPoster();

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(FirebaseApp.getInstance());
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public static synchronized void reset() {
        instance = null;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    /**
     * A Task of AuthResult. Returned raw: the callers hand it listeners typed with the real result
     * name and with its short name (c.g.c.l.c_2), both of which the result is.
     */
    @SuppressWarnings("rawtypes")
    public Task signInWithCredential(AuthCredential credential) {
        return d(credential);
    }

    /** signInWithCredential. */
    public g_2<c_2> d(AuthCredential credential) {
        final b0<c_2> task = new b0<>();
        final AuthServer.Account account;
        try {
            account = check(credential);
        } catch (FirebaseAuthException e) {
            return b0.forException(e);
        }
        b0.post(new Runnable() {
            @Override
            public void run() {
                f = new c.g.c.l.e0.b0(app, new UserEntry(account.uid, account.providerId,
                        account.displayName, account.email));
                notifyListeners();
                task.setResult(new c_2() {
                });
            }
        });
        return task;
    }

    private static AuthServer.Account check(AuthCredential credential) throws FirebaseAuthException {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            if (phone.verificationId == null && phone.verifiedPhone != null) {
                return AuthServer.phoneAccount(phone.verifiedPhone);
            }
            AuthServer.Verification verification = AuthServer.verification(phone.verificationId);
            if (verification == null) {
                throw new c.g.c.l.i_2("Unknown verification id.");
            }
            if (!verification.code.equals(phone.c_4)) {
                throw new c.g.c.l.i_2("Wrong code.");
            }
            return AuthServer.phoneAccount(verification.phone);
        }
        if (credential instanceof c.g.c.l.s) {
            String[] identity = AuthServer.googleIdentity(((c.g.c.l.s) credential).idToken);
            if (identity == null) {
                throw new c.g.c.l.i_2("Unknown Google id token.");
            }
            return AuthServer.googleAccount(identity[0], identity[1]);
        }
        throw new c.g.c.l.i_2("Unsupported credential.");
    }

    /** signOut. */
    public void e() {
        f = null;
        notifyListeners();
    }

    /** getAccessToken(user, forceRefresh): the id token result with the user's current claims. */
    public g_2<q> f(p user, boolean forceRefresh) {
        if (!(user instanceof FirebaseUser)) {
            return b0.forException(new FirebaseAuthException("No user is signed in."));
        }
        AuthServer.Account account = AuthServer.account(((FirebaseUser) user).getUid());
        if (account == null) {
            return b0.forException(new FirebaseAuthException("Unknown user."));
        }
        return b0.forResult(new q(AuthServer.tokenClaims(account)));
    }

    private void notifyListeners() {
        for (a_2 listener : d) {
            m.b.post(new m0(this, listener));
        }
    }
}
