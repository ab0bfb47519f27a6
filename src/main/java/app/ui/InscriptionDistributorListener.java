package app.ui;

import android.widget.Toast;

import app.util.DialogUtils;
import com.velritra.InscriptionScreen;

/**
 * Handles the sign-in result during registration.
 */
public class InscriptionDistributorListener implements c.g.a.a.i.c_2<c.g.c.l.c_2> {
    public final InscriptionScreen screen;

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.l.c_2> task) {
        // On success, looks up a document under the country's "Distributeur"/"List" path, keyed by
        // a value from screen.auth.f. ExistingAccountListener decides what follows.
        if (task.k()) {
            c.g.a.a.i.g_2<c.g.c.p.i_2> lookupTask = screen.database.a(screen.country).t("Distributeur").a("List")
                    .t(((c.g.c.l.e0.b0) screen.auth.f).c_4.b).b();


            ((c.g.a.a.i.b0) lookupTask).b(c.g.a.a.i.i_2.a, new ExistingAccountListener(screen));


        } else {

            // On failure, the dialog is dismissed and the task's exception message is shown.
            screen.progressDialog.dismiss();
            Toast.makeText(screen, DialogUtils.buildMessage("Erreur: ")
                    .append(task.g().getMessage()).toString(), Toast.LENGTH_SHORT).show();


        }

    }

    public InscriptionDistributorListener(InscriptionScreen screen) {
        this.screen = screen;
    }
}
