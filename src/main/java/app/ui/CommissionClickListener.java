package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.AlertController;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import app.util.DialogUtils;

/**
 * Opens the commission list for the current commercial. Only a session with a code may run the
 * query.
 */
public class CommissionClickListener implements View.OnClickListener {
    
    public final SettingsFragment owner;

    public CommissionClickListener (SettingsFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View view) {
        // Without a session code the user is not set up as a commercial, so only a toast is shown.
        if (AppConstants.session.getCode() != null) {
            Context context = owner.l();
            b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(context);
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageText = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            // use the progress layout as the dialog content
            AlertController.b_2 params = builder.a;
            params.t = dialogView;
            params.s = 0;
            params.u = false;
            // Kept on the fragment, not in a local, so the dialog can still be closed after this
            // method returns.
            owner.progressDialog = DialogUtils.createProgressDialog(builder, messageText, "Chargement en cours...", false);
            owner.progressDialog.show();
            // unpaid sales of the current commercial
            owner.database.a(AppConstants.session.getPays()).t("Vente").a("Collection").
                q("commercial_id", ((c.g.c.l.e0.b0) owner.auth.f).c_4.b).q("pay", false).e().
                b(c.g.a.a.i.i_2.a, new CommissionLoadListener(owner));
        } else {
            Toast.makeText(owner.l(), "Vous n'etes pas encore connectez en tant que commercial...", Toast.LENGTH_SHORT).show();
        }
    }
}
