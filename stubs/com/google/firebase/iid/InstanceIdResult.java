// Stand-in for Firebase Instance ID InstanceIdResult (not served): the install's token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    /**
     * No getId() here, unlike Firebase's InstanceIdResult.
     */
    String getToken();
}
