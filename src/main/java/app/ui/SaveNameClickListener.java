package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.AlertController;

import java.util.concurrent.TimeUnit;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.util.DialogUtils;

/**
 * Checks name and phone, then starts phone verification behind a progress dialog.
 */
public class SaveNameClickListener implements View.OnClickListener {
    
    public final LoginFragment owner;

    public SaveNameClickListener(LoginFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        // Both fields are copied into the fragment before validation, so they stay set even when a
        // check fails.
        owner.userName = DialogUtils.textOf(owner.nameField);
        owner.phoneNumber = DialogUtils.textOf(owner.phoneField);
        // Name is checked before phone, so each click reports only one missing field.
        if (TextUtils.isEmpty(owner.userName)) {
            Toast.makeText(
                owner.l(), "Veuillez renseigner votre nom et prenom...", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(owner.phoneNumber)) {
            Toast.makeText(owner.l(), "Veuillez renseigner votre numéro...", Toast.LENGTH_SHORT).show();
        } else {
            Context context = owner.l();
            b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(context);
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageText = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            // use the progress layout as the dialog content
            AlertController.b_2 params = builder.a;
            params.t = dialogView;
            params.s = 0;
            params.u = false;
            owner.progressDialog = DialogUtils.createProgressDialog(builder, messageText, "Veuillez patientez...", false);
            owner.progressDialog.show();

            // send the verification code to the full phone number
            c.g.c.l.y.b().c(
                owner.countryDialCode +owner.phoneNumber, 
                60L, TimeUnit.SECONDS, owner.i(), 
                owner.verificationCallbacks);
        }
    }
}
