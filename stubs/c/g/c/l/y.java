// Stand-in for the short name of PhoneAuthProvider (Firebase Auth, not served): b() instance, a(id, code) credential, c/d verify.
package c.g.c.l;

import android.app.Activity;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

public class y extends PhoneAuthProvider {

    /** Short name of ForceResendingToken. */
    public static class a_2 extends ForceResendingToken {
    }

    /** Short name of OnVerificationStateChangedCallbacks: b code sent, c completed, d failed. */
    public abstract static class b_2 extends OnVerificationStateChangedCallbacks {
        public abstract void b(String verificationId, a_2 token);

        public abstract void c(x credential);

        public abstract void d(c.g.c.e_2 error);

        @Override
        public void onCodeSent(String verificationId, ForceResendingToken token) {
            b(verificationId, (a_2) token);
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            c((x) credential);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            d(e);
        }
    }

    private static final y INSTANCE = new y();

    public static y b() {
        return INSTANCE;
    }

    /** getCredential(verificationId, smsCode). */
    public static x a(String verificationId, String smsCode) {
        return new x(verificationId, smsCode, null);
    }

    /** verifyPhoneNumber without a resend token. */
    public void c(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks);
    }

    /** verifyPhoneNumber with a resend token. */
    public void d(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, token);
    }
}
