// Stand-in for Firebase Auth UserInfo (not served): one provider entry of a user.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
