package app.ui;

import com.velritra.InscriptionScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class TokenSaveListener implements c.g.a.a.i.c_2<c.g.c.s.a_2> {
    public final InscriptionScreen screen;

    public TokenSaveListener(InscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.s.a_2> task) {
        // Nothing is written unless k() is true.
        if (task.k()) {
            String token = task.h().a();
            InscriptionScreen inscriptionScreen = this.screen;
            String payment = inscriptionScreen.payment;
            Map<String, Object> tokens = new HashMap<>();
            tokens.put("token", token);
            // The single-entry map is written through e() at the path chained in this order:
            // country, "Token", "Users", payment.
            inscriptionScreen.database.a(inscriptionScreen.country).t("Token").a("Users").t(payment).e(tokens);
        }
    }
}
