/*
 * Handles a fetched auth token. It reads the commercial and code claims, then either rejects the
 * account with a toast or reveals the commercial layout and loads its orders.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.velritra.MainCommercial;
import com.velritra.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;

import app.util.DialogUtils;

public class CommercialSuccessListener implements OnSuccessListener<GetTokenResult> {
    public final MainCommercial activity;

    public CommercialSuccessListener(MainCommercial activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetTokenResult tokenResult) {
        try {
            // The cast throws if the claim holds a non-Boolean value; that lands in the catch
            // below.
            Boolean exist = (Boolean) tokenResult.getClaims().get("commercial");
            MainCommercial mainCommercial = this.activity;
            mainCommercial.xcode = (String) tokenResult.getClaims().get("code");
            // Only accounts flagged as commercial get the commercial screen.
            if (exist == null || !exist.booleanValue()) {
                this.activity.progressDialog.dismiss();
                Toast.makeText(this.activity.getApplicationContext(), "Veuillez contactez l'administration...", Toast.LENGTH_LONG).show();
                return;
            }
            this.activity.findViewById(R.id.llay_commercial).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.progress_bar_bottom).setVisibility(View.VISIBLE);
            // In order: the views are shown, the session is saved, the progress dialog is
            // dismissed, and orders are loaded.
            MainCommercial.saveCommercialSession(this.activity);
            this.activity.progressDialog.dismiss();
            this.activity.loadCommandes();
        } catch (Exception e) {
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity.getApplicationContext(), DialogUtils.buildMessage("Erreur...").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
