// Stand-in for Firebase Instance ID FirebaseInstanceId (not served): a random token made once per install and kept.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

import c.g.a.a.i.b0;
import c.g.a.a.i.g_2;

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

    /** getInstance(). */
    public static FirebaseInstanceId a() {
        return getInstance();
    }

    public static synchronized void reset() {
        instance = null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<InstanceIdResult> getInstanceId() {
        return (Task) b();
    }

    /** getInstanceId(). */
    public g_2<c.g.c.s.a_2> b() {
        final String value = token();
        return b0.forResult(new c.g.c.s.a_2() {
            @Override
            public String a() {
                return value;
            }

            @Override
            public String getToken() {
                return value;
            }
        });
    }

    private synchronized String token() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
