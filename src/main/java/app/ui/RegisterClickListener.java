package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.AlertController;

import app.util.DialogUtils;
import app.format.LayoutIds;
import app.format.ResourceIds;
import com.velritra.InscriptionScreen;

public class RegisterClickListener implements View.OnClickListener {
    public final InscriptionScreen screen;

    @Override
    public void onClick(View view) {
        // Spaces are removed, so "90 12 34 56" is checked as "90123456". That same form is the
        // document id looked up below.
        screen.phone = screen.phoneInput.getText().toString().trim().replace(" ", "");
        screen.name = DialogUtils.textOf(screen.nameInput);
        screen.payment = DialogUtils.textOf(screen.paymentInput);
        screen.inscriptionId = DialogUtils.textOf(screen.codeInput);

        // Fields are checked in this order and only the first empty one is reported. Nothing is
        // sent until all four are filled.
        if (TextUtils.isEmpty(screen.inscriptionId)) {
            Toast.makeText(screen, "Veuillez renseigner l'ID d'inscription...", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(screen.name)) {
            Toast.makeText(screen, "Veuillez renseigner votre nom d'utilisateur...", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(screen.phone)) {
            Toast.makeText(screen, "Veuillez renseigner votre numéro de téléphone...", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(screen.payment)) {
            Toast.makeText(screen, "Veuillez renseigner votre numéro de payement...", Toast.LENGTH_SHORT).show();
        } else {
            b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(screen);
            View dialogView = LayoutInflater.from(screen).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            AlertController.b_2 params = builder.a;
            params.t = dialogView;
            params.s = 0;
            params.u = false;
            screen.progressDialog = DialogUtils.createDialog(builder, messageView, "Chargement en cours ...", false);
            screen.progressDialog.show();
            // Reads country / "UserPhone" / "List" / phone. The progress dialog stays open while
            // PhoneCheckListener handles the result.
            c.g.a.a.i.g_2<c.g.c.p.i_2> userListTask = screen.database.a(screen.country).t("UserPhone").a("List").t(screen.phone).b();
            userListTask.b(c.g.a.a.i.i_2.a, new PhoneCheckListener(screen));
        }
    }

    public RegisterClickListener(InscriptionScreen screen) {
        this.screen = screen;
    }
}
