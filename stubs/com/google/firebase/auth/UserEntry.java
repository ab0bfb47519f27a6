// Part of the Firebase Auth stand-in (not served): one provider entry of a user.
package com.google.firebase.auth;

class UserEntry implements UserInfo {
    final String uid;
    final String providerId;
    final String displayName;
    final String email;

    UserEntry(String uid, String providerId, String displayName, String email) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }
}
