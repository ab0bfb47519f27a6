// Stand-in for Firebase Auth PhoneAuthProvider (not served): sends a code to a number (code sent, auto-completion, failure) and makes credentials.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.MainLooperTasks;

import java.util.concurrent.TimeUnit;

/**
 * Each request "sends" a fresh 6-digit code (readable through FirebaseStandIn.lastSmsCode).
 * A malformed number fails with FirebaseAuthInvalidCredentialsException; past the per-number
 * allowance it fails with FirebaseTooManyRequestsException. A number set for automatic completion
 * (FirebaseStandIn.autoRetrieveSms) gets onVerificationCompleted instead, without a code. Callbacks
 * run on the main looper.
 */
public class PhoneAuthProvider {

    /** Passed back on a resend. */
    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode, null);
    }

    /**
     * The timeout, unit and activity are ignored in this stub; in Firebase the timeout sets how
     * long automatic SMS retrieval may wait.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verify(phoneNumber, callbacks);
    }

    /**
     * The resend token is ignored here, so a resend runs the same checks as a first request and
     * sends a fresh code.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        verify(phoneNumber, callbacks);
    }

    private static void verify(final String phone, final OnVerificationStateChangedCallbacks callbacks) {
        if (!AuthServer.isValidPhoneNumber(phone)) {
            fail(callbacks, new FirebaseAuthInvalidCredentialsException("Not a valid phone number."));
            return;
        }
        if (!AuthServer.allowCode(phone)) {
            fail(callbacks, new FirebaseTooManyRequestsException("Too many codes sent to this number."));
            return;
        }
        if (AuthServer.autoRetrieval(phone)) {
            MainLooperTasks.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationCompleted(new PhoneAuthCredential(null, null, phone));
                }
            });
            return;
        }
        final String verificationId = AuthServer.sendCode(phone);
        MainLooperTasks.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    private static void fail(final OnVerificationStateChangedCallbacks callbacks, final FirebaseException e) {
        MainLooperTasks.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onVerificationFailed(e);
            }
        });
    }
}
