// Stands in for Google Sign-In's options (com.google.android.gms.auth.api.signin.GoogleSignInOptions): scopes, account, id-token request and server client id.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {

    /** The account's email address. */
    public static final Scope m = new Scope("email");
    /** The account's id (OpenID). */
    public static final Scope n = new Scope("openid");
    /** Games, lite form: dropped when full games access is asked too. */
    public static final Scope o = new Scope("games_lite");
    /** Games, full access. */
    public static final Scope p = new Scope("games");
    /** The account's basic profile (name). */
    public static final Scope PROFILE = new Scope("profile");

    /** Default sign-in: the account's id and basic profile. */
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(n, PROFILE)), null, false, false, false, null, null,
            new HashMap<Integer, c.g.a.a.a.a.d.c.a_2>(), null);
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = q;

    /** Scopes asked for. */
    public final ArrayList<Scope> c_4;
    /** The account to sign in with, or null to let the user choose. */
    public final Account d;
    /** Whether an id token is asked for. */
    public final boolean e;
    /** Whether a server auth code is asked for. */
    public final boolean f;
    /** Whether the refresh token is forced with the auth code. */
    public final boolean g;
    /** Server client id the id token is issued for. */
    public final String h;
    /** Hosted domain the account must belong to. */
    public final String i;
    /** Extensions. */
    public final ArrayList<c.g.a.a.a.a.d.c.a_2> j;
    public final String k;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account,
                               boolean idTokenRequested, boolean serverAuthCodeRequested,
                               boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, c.g.a.a.a.a.d.c.a_2> extensions,
                               String logSessionId) {
        this.c_4 = scopes;
        this.d = account;
        this.e = idTokenRequested;
        this.f = serverAuthCodeRequested;
        this.g = forceCodeForRefreshToken;
        this.h = serverClientId;
        this.i = hostedDomain;
        this.j = new ArrayList<>(extensions.values());
        this.k = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static Map<Integer, c.g.a.a.a.a.d.c.a_2> g(List<c.g.a.a.a.a.d.c.a_2> extensions) {
        Map<Integer, c.g.a.a.a.a.d.c.a_2> map = new HashMap<>();
        if (extensions != null) {
            for (c.g.a.a.a.a.d.c.a_2 extension : extensions) {
                map.put(extension.a(), extension);
            }
        }
        return map;
    }

    public static final class Builder {
        private final HashSet<Scope> scopes;
        private final Account account;
        private boolean idTokenRequested;
        private final boolean serverAuthCodeRequested;
        private final boolean forceCodeForRefreshToken;
        private String serverClientId;
        private final String hostedDomain;
        private final Map<Integer, c.g.a.a.a.a.d.c.a_2> extensions;
        private final String logSessionId;

        public Builder(GoogleSignInOptions options) {
            scopes = new HashSet<>(options.c_4);
            account = options.d;
            idTokenRequested = options.e;
            serverAuthCodeRequested = options.f;
            forceCodeForRefreshToken = options.g;
            serverClientId = options.h;
            hostedDomain = options.i;
            extensions = g(options.j);
            logSessionId = options.k;
        }

        public Builder requestIdToken(String clientId) {
            idTokenRequested = true;
            serverClientId = clientId;
            return this;
        }

        public Builder requestEmail() {
            scopes.add(m);
            return this;
        }

        public GoogleSignInOptions build() {
            if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                scopes.add(n);
            }
            return new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                    serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain,
                    extensions, logSessionId);
        }
    }
}
