package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.AlertController;

import com.velritra.PaysScreenChange;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import app.util.DialogUtils;

/**
 * Moves the user to another country after reading their distributor entry in that country.
 */
public class PaysChangeClickListener implements View.OnClickListener {
    
    public final PaysScreenChange changeScreen;

    public PaysChangeClickListener(PaysScreenChange change) {
        changeScreen = change;
    }

    @Override
    public void onClick(View v) {
        // If no country is picked, only a toast is shown and nothing is read.
        if (changeScreen.pays == null) {
            Toast.makeText(changeScreen, "Veuillez selectionner le pays...", Toast.LENGTH_SHORT).show();
        } else {
            // Picking the session's current country is refused, so no read is made.
            if (!changeScreen.pays.equals(AppConstants.session.getPays())) {
                b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(changeScreen);
                View dialogView = LayoutInflater.from(changeScreen).inflate(LayoutIds.simple_progress_dialog, null);
                TextView messageText = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                // use the progress layout as the dialog content
                AlertController.b_2 params = builder.a;
                params.t = dialogView;
                params.s = 0;
                params.u = false;
                // Stored on the screen as progressDialog so the dialog can be closed after the read
                // finishes.
                changeScreen.progressDialog = DialogUtils.createProgressDialog(builder, messageText, "Chargement en cours", false);
                changeScreen.progressDialog.show();
                // read the user's distributor entry in the new country straight from the server
                changeScreen.firestore.a(changeScreen.pays).t("Distributeur").a("List").t(((c.g.c.l.e0.b0) changeScreen.auth.f).c_4.b).
                        c(c.g.c.p.g0.SERVER).b(c.g.a.a.i.i_2.a, new AccountCreateListener(changeScreen));
            } else {
                Toast.makeText(changeScreen, DialogUtils.buildMessage("Vous etes déja connecter au ").append(AppConstants.session.getPays()).toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
