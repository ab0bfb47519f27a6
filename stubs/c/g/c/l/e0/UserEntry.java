// Stand-in for Firebase Auth's internal user entry (not served): b is the uid, f the email.
package c.g.c.l.e0;

import com.google.firebase.auth.UserInfo;

public class UserEntry implements UserInfo {
    public final String b;
    public final String providerId;
    public final String displayName;
    public final String f;

    public UserEntry(String uid, String providerId, String displayName, String email) {
        this.b = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.f = email;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }
}
