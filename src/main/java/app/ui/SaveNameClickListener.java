/*
 * Checks the name and phone entered on the login fragment and starts phone verification. Both
 * values are first stored on the fragment. An empty name, then an empty phone, each stop with a
 * toast, checked in that order. Otherwise, a progress dialog is stored on the fragment and shown,
 * and Firebase is asked to send a code to the number, reporting through the fragment's
 * verification callbacks.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.util.DialogUtils;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

public class SaveNameClickListener implements View.OnClickListener {
    
    public final LoginFragment owner;

    public SaveNameClickListener(LoginFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        // Stored on the fragment so the values remain after this click for the code that reads
        // those fields.
        owner.userName = DialogUtils.textOf(owner.nameField);
        owner.phoneNumber = DialogUtils.textOf(owner.phoneField);
        // TextUtils.isEmpty treats null and zero-length text alike as missing.
        if (TextUtils.isEmpty(owner.userName)) {
            Toast.makeText(
                owner.getContext(), "Veuillez renseigner votre nom et prenom...", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(owner.phoneNumber)) {
            Toast.makeText(owner.getContext(), "Veuillez renseigner votre numéro...", Toast.LENGTH_SHORT).show();
        } else {
            Context context = owner.getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageText = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            // use the progress layout as the dialog content
            builder.setView(dialogView);
            owner.progressDialog = DialogUtils.createProgressDialog(builder, messageText, "Veuillez patientez...", false);
            owner.progressDialog.show();

            // send the verification code to the full phone number
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                owner.countryDialCode +owner.phoneNumber, 
                60L, TimeUnit.SECONDS, owner.getActivity(), 
                owner.verificationCallbacks);
        }
    }
}
