// Stand-in for Firebase Instance ID FirebaseInstanceId (not served): a random token made once per install and kept.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainLooperTasks;

import java.util.UUID;

/**
 * The token is made on the first request and kept for the life of the install (this process,
 * until FirebaseStandIn.reset()). Delivered through a task on the main looper.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * reset has no counterpart in FirebaseInstanceId's public API; after it, the next getInstance
     * makes a new instance with a new token.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String value = token();
        return MainLooperTasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return value;
            }
        });
    }

    private synchronized String token() {
        if (token == null) {
            // A random UUID is used here in place of a token issued by Firebase's servers.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
