package app.ui;

import android.widget.Toast;

import app.util.DialogUtils;
import com.velritra.InscriptionScreen;

public class ExistingAccountListener implements c.g.a.a.i.c_2<c.g.c.p.i_2> {
    public final InscriptionScreen screen;

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.p.i_2> task) {
        if (task.k()) {
            // No existing document means a new distributor: it is saved and fetchInstanceToken
            // runs. An existing one ends with a message.
            boolean exists = task.h().a();
            if (!exists) {
                InscriptionScreen.saveDistributor(screen);
                String phone = screen.phone;
                screen.fetchInstanceToken();

            } else {
                // The dialog is dismissed only on this branch. The other branch continues working.
                screen.progressDialog.dismiss();
                Toast.makeText(screen, DialogUtils.buildMessage("Votre compte gmail ")
                        .append(((c.g.c.l.e0.b0) screen.auth.f).c_4.f)
                        .append(" existe déja....").toString(), Toast.LENGTH_LONG).show();
            }
        }


    }

    public ExistingAccountListener(InscriptionScreen screen) {
        this.screen = screen;
    }
}
