// Stand-in for Firebase Auth's servers and the SMS network (not served): accounts, codes sent, custom claims, Google id tokens.
package com.google.firebase.auth;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * In-memory state behind the Auth stand-in. Tests reach it through com.google.firebase.FirebaseStandIn.
 */
public final class AuthServer {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern E164 = Pattern.compile("\\+[1-9][0-9]{6,14}");

    /** How many codes one number may be sent before requests are refused as too many. */
    private static final int MAX_CODES_PER_NUMBER = 5;

    static final class Account {
        final String uid;
        final String providerId;
        final String email;
        String displayName;
        Map<String, Object> claims = new HashMap<>();

        Account(String uid, String providerId, String email, String displayName) {
            this.uid = uid;
            this.providerId = providerId;
            this.email = email;
            this.displayName = displayName;
        }
    }

    static final class Verification {
        final String phone;
        final String code;

        Verification(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    private static final Map<String, Account> accountsByKey = new HashMap<>();
    private static final Map<String, Account> accountsByUid = new HashMap<>();
    private static final Map<String, Verification> verifications = new HashMap<>();
    private static final Map<String, String> lastCodeByPhone = new HashMap<>();
    private static final Map<String, Integer> codesSentByPhone = new HashMap<>();
    private static final Set<String> autoRetrievalPhones = new HashSet<>();
    private static final Map<String, String[]> googleTokens = new HashMap<>();

    private AuthServer() {
    }

    public static synchronized void reset() {
        accountsByKey.clear();
        accountsByUid.clear();
        verifications.clear();
        lastCodeByPhone.clear();
        codesSentByPhone.clear();
        autoRetrievalPhones.clear();
        googleTokens.clear();
    }

    static String randomId() {
        return UUID.randomUUID().toString();
    }

    static boolean isValidPhoneNumber(String phone) {
        return phone != null && E164.matcher(phone).matches();
    }

    /** Counts one more code for the number; false once the number has had its allowance. */
    static synchronized boolean allowCode(String phone) {
        Integer sent = codesSentByPhone.get(phone);
        int count = sent == null ? 0 : sent;
        if (count >= MAX_CODES_PER_NUMBER) {
            return false;
        }
        codesSentByPhone.put(phone, count + 1);
        return true;
    }

    /** "Sends" a new 6-digit code to the number and returns the verification id it is bound to. */
    static synchronized String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String verificationId = randomId();
        verifications.put(verificationId, new Verification(phone, code));
        lastCodeByPhone.put(phone, code);
        return verificationId;
    }

    static synchronized Verification verification(String verificationId) {
        return verificationId == null ? null : verifications.get(verificationId);
    }

    /** Whether the number's requests complete by themselves, without a code (instant verification). */
    static synchronized boolean autoRetrieval(String phone) {
        return autoRetrievalPhones.contains(phone);
    }

    public static synchronized String lastCodeSentTo(String phone) {
        return lastCodeByPhone.get(phone);
    }

    public static synchronized void setAutoRetrieval(String phone) {
        autoRetrievalPhones.add(phone);
    }

    public static synchronized String mintGoogleIdToken(String email, String displayName) {
        String token = "google-id-token." + randomId();
        googleTokens.put(token, new String[]{email, displayName});
        return token;
    }

    static synchronized String[] googleIdentity(String idToken) {
        return idToken == null ? null : googleTokens.get(idToken);
    }

    static synchronized Account phoneAccount(String phone) {
        String key = "phone:" + phone;
        Account account = accountsByKey.get(key);
        if (account == null) {
            account = new Account(randomId(), "phone", null, null);
            accountsByKey.put(key, account);
            accountsByUid.put(account.uid, account);
        }
        return account;
    }

    static synchronized Account googleAccount(String email, String displayName) {
        String key = "google.com:" + email;
        Account account = accountsByKey.get(key);
        if (account == null) {
            account = new Account(randomId(), "google.com", email, displayName);
            accountsByKey.put(key, account);
            accountsByUid.put(account.uid, account);
        } else if (displayName != null) {
            account.displayName = displayName;
        }
        return account;
    }

    static synchronized Account account(String uid) {
        return accountsByUid.get(uid);
    }

    /** The uid of the account for a phone number ("+...") or a Google email, created if new. */
    public static synchronized String userIdFor(String phoneOrEmail) {
        return phoneOrEmail.startsWith("+") ? phoneAccount(phoneOrEmail).uid : googleAccount(phoneOrEmail, null).uid;
    }

    /** The admin step: replaces the custom claims carried by the user's id tokens. */
    public static synchronized void setCustomClaims(String uid, Map<String, Object> claims) {
        Account account = accountsByUid.get(uid);
        if (account == null) {
            throw new IllegalArgumentException("No user with uid " + uid);
        }
        account.claims = claims == null ? new HashMap<String, Object>() : new HashMap<>(claims);
    }

    static synchronized Map<String, Object> tokenClaims(Account account) {
        return Collections.unmodifiableMap(new HashMap<>(account.claims));
    }
}
