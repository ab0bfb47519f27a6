// Stand-in for the short name of PhoneAuthCredential (Firebase Auth, not served): c_4 is the SMS code.
package c.g.c.l;

import com.google.firebase.auth.PhoneAuthCredential;

public class x extends PhoneAuthCredential {
    public x(String verificationId, String smsCode, String verifiedPhone) {
        super(verificationId, smsCode, verifiedPhone);
    }
}
