// Stand-in for Firebase Auth AuthCredential (not served): what a sign-in is made with.
package com.google.firebase.auth;

/**
 * Lacks getProvider and getSignInMethod, which Firebase's AuthCredential declares.
 */
public abstract class AuthCredential {
}
