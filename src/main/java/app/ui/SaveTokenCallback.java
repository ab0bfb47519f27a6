package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the device token of the in-menu login under Token/Users/<phone> of the chosen country.
 * When the token task fails nothing is written.
 */
public class SaveTokenCallback implements c.g.a.a.i.c_2<c.g.c.s.a_2> {

    public final LoginFragment fragment;
    public final String phone;

    public SaveTokenCallback(LoginFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.s.a_2> task) {
        if (task.k()) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", task.h().a());
            fragment.firestore.a(fragment.country).t("Token").a("Users").t(phone).e(map);
        }
    }
}
