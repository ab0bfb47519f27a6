package app.ui;

import com.velritra.PaysScreenChange;

import java.util.HashMap;
import java.util.Map;

public class PaysChangeTokenListener implements c.g.a.a.i.c_2<c.g.c.s.a_2> {
    public final PaysScreenChange screen;
    public final String userKey;

    public PaysChangeTokenListener(PaysScreenChange screen, String userKey) {
        this.screen = screen;
        this.userKey = userKey;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.s.a_2> task) {
        if (task.k()) {
            String token = task.h().a();
            Map<String, Object> updatePayload = new HashMap<>();
            updatePayload.put("token", token);
            // The payload holds only the "token" field. When k() is false nothing is written and
            // no message is shown.
            screen.firestore.a(screen.pays).t("Token").a("Users").t(userKey).e(updatePayload);
        }
    }
}
