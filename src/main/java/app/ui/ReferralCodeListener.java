/*
 * Starts applying a referral code from the settings form. It reads and checks the field, shows a
 * blocking progress dialog, and then looks the code up. The code and the dialog are stored on the
 * fragment, where ReferralCodeApplyListener reads them and later closes the dialog.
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
import app.ui.menu.AppConstants;
import app.util.DialogUtils;

/**
 * Save button of the referral code: looks the code up under Code/List; ReferralCodeApplyListener
 * applies it when it exists.
 */
public class ReferralCodeListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public ReferralCodeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed, so a field that holds only spaces counts as empty and is rejected
        // below.
        fragment.referralCode = DialogUtils.textOf(fragment.codeField);
        if (TextUtils.isEmpty(fragment.referralCode)) {
            Toast.makeText(fragment.getContext(), "Veuillez renseigner le code de parrainage...", Toast.LENGTH_SHORT).show();
            return;
        }
        Context context = fragment.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
        TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
        builder.setView(dialogView);
        // The dialog is not cancelable, so the user cannot dismiss it while the lookup is running.
        fragment.progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Veuillez patientez...", false);
        fragment.progressDialog.show();
        // The document id is the code itself, under the country of the saved profile, so
        // AppConstants.loadSession must have run first or getPays() is called on null.
        fragment.database.collection(AppConstants.currentUser.getPays()).document("Code").collection("List")
                .document(fragment.referralCode).get()
                .addOnCompleteListener(new ReferralCodeApplyListener(fragment));
    }
}
