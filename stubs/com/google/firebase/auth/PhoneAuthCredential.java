// Stand-in for Firebase Auth PhoneAuthCredential (not served): a verification id with the SMS code, or an instantly verified number.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    /** Verification id the code was sent under (null for an instant verification). */
    public final String verificationId;
    /** The SMS code (null for an instant verification). */
    public final String smsCode;
    /** The number, set only for an instant verification. */
    public final String verifiedPhone;

    PhoneAuthCredential(String verificationId, String smsCode, String verifiedPhone) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
        this.verifiedPhone = verifiedPhone;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
