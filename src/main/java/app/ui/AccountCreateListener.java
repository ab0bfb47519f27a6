package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.AlertController;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;

import com.velritra.MainMenu;
import com.velritra.PaysScreenChange;

import java.util.HashMap;

/**
 * Handles the lookup of the user's document: an existing user is logged in and
 * sent to {@link MainMenu}, otherwise the distributor record is created.
 */
public class AccountCreateListener implements c.g.a.a.i.c_2<c.g.c.p.i_2> {
    public final PaysScreenChange activity;

    public AccountCreateListener(PaysScreenChange target) {
        this.activity = target;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.p.i_2> task) {
        if (task.k()) {
            // In this branch the found document's fields are copied into "online_user" and
            // MainMenu opens.
            if (task.h().a()) {
                PaysScreenChange.subscribeToCountry(this.activity, AppConstants.instance.getPhone());
                String nom = task.h().e("nom", String.class);
                String nomCode = task.h().e("nomCode", String.class);
                String code = task.h().e("code", String.class);
                String payement = task.h().e("payement", String.class);
                String origin = task.h().e("origin", String.class);

                PaysScreenChange screenActivity = this.activity;
                SharedPreferences.Editor editor = screenActivity.getSharedPreferences("online_user", 0).edit();
                editor.putString("nom", nom);
                editor.putString("phone", AppConstants.instance.getPhone());
                editor.putString("pays", screenActivity.pays);
                editor.putString("nomCode", nomCode);
                editor.putString("code", code);
                editor.putString("payement", payement);
                editor.putString("autoLogin", "Users");
                editor.putString("origin", origin);
                // apply() writes to disk later but updates the in-memory values at once, so the
                // menu started below already reads them.
                editor.apply();

                // Any running MainMenu is closed before a new one starts, so only one stays on the
                // stack.
                Activity menu = MainMenu.instance;
                if (menu != null) menu.finish();
                screenActivity.progressDialog.dismiss();
                screenActivity.startActivity(new Intent(screenActivity.getApplicationContext(), MainMenu.class));
                screenActivity.finish();
            } else {
                PaysScreenChange screenActivity = this.activity;
                b.a.k.g_2.a_2 dialog = new b.a.k.g_2.a_2(screenActivity);
                View view = LayoutInflater.from(screenActivity).inflate(LayoutIds.simple_progress_dialog, null);
                TextView msgView = view.findViewById(ResourceIds.tv_message);
                AlertController.b_2 params = dialog.a;
                params.t = view;
                params.s = 0;
                params.u = false;
                b.a.k.g_2 progress = dialog.a();
                msgView.setText("Création en cours");
                progress.setCancelable(false);
                // The progress dialog replaces the loading one in progressDialog so the failure branch
                // can dismiss it.
                screenActivity.progressDialog.dismiss();
                screenActivity.progressDialog = progress;
                this.activity.progressDialog.show();

                PaysScreenChange changeScreen = this.activity;
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", ((c.g.c.l.e0.b0) changeScreen.auth.f).c_4.b);
                map.put("nom", AppConstants.instance.getNom());
                map.put("phone", AppConstants.instance.getPhone());
                map.put("nomCode", AppConstants.instance.getNomCode());
                map.put("code", AppConstants.instance.getCode());
                map.put("payement", AppConstants.instance.getPayement());
                map.put("pays", changeScreen.pays);
                // When no origin is set, the country from getPays() is stored as origin.
                map.put("origin", AppConstants.instance.getOrigin() != null ?
                        AppConstants.instance.getOrigin() : AppConstants.instance.getPays());
                // A new record starts with role "Users" and cx 0.
                map.put("role", "Users");
                map.put("cx", 0);
                c.g.a.a.i.g_2<Void> transactionTask = changeScreen.firestore.a(changeScreen.pays)
                        .t("Distributeur").a("List")
                        .t(((c.g.c.l.e0.b0) changeScreen.auth.f).c_4.b)
                        .e(map);
                ((c.g.a.a.i.b0<Void>) transactionTask).b(c.g.a.a.i.i_2.a, new SessionSaveListener(changeScreen));
            }
        } else {
            this.activity.progressDialog.dismiss();
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, "ErreurVerification: " + task.g().getMessage(), 0).show();
        }
    }
}
