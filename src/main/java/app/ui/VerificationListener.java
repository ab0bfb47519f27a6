package app.ui;

import android.widget.Toast;

import com.velritra.InscriptionScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.util.DialogUtils;

public class VerificationListener implements c.g.a.a.i.c_2<c.g.c.l.c_2> {
    public final InscriptionScreen screen;

    public VerificationListener(InscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.l.c_2> task) {
        // On success, the user is saved, then the prefs are cached, then the token fetch starts.
        // The progress dialog is not dismissed on this path.
        if (task.j()) {
            InscriptionScreen.saveUserToDatabase(this.screen, ((c.g.c.l.e0.b0) FirebaseAuth.getInstance().f).c_4.b);
            InscriptionScreen.cacheUserPrefs(this.screen);
            InscriptionScreen inscriptionScreen = this.screen;
            String phone = inscriptionScreen.phone;
            this.screen.fetchInstanceToken();
            return;
        }
        // Only the failure path dismisses the dialog, and it shows the message from g() in a long
        // toast.
        this.screen.progressDialog.dismiss();
        Toast.makeText(this.screen, DialogUtils.buildMessage("Le code de vérification est incorecte....\n").append(task.g().getMessage()).toString(), 1).show();
    }
}
