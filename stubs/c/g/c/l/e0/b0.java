// Stand-in for Firebase Auth's user class (not served, short name c.g.c.l.e0.b0): c_4 holds uid (b) and email (f).
package c.g.c.l.e0;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class b0 extends FirebaseUser {
    public final UserEntry c_4;
    private final FirebaseApp app;
    private final List<UserInfo> providerData;

    public b0(FirebaseApp app, UserEntry entry) {
        this.app = app;
        this.c_4 = entry;
        UserInfo firebaseEntry = new UserEntry(entry.b, "firebase", entry.displayName, entry.f);
        this.providerData = Collections.unmodifiableList(Arrays.asList(firebaseEntry, entry));
    }

    @Override
    public FirebaseApp j() {
        return app;
    }

    @Override
    public String getUid() {
        return c_4.b;
    }

    @Override
    public String getDisplayName() {
        return c_4.displayName;
    }

    @Override
    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }
}
