package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
        fragment.referralCode = DialogUtils.textOf(fragment.codeField);
        if (TextUtils.isEmpty(fragment.referralCode)) {
            Toast.makeText(fragment.l(), "Veuillez renseigner le code de parrainage...", Toast.LENGTH_SHORT).show();
            return;
        }
        Context context = fragment.l();
        b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(context);
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
        TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
        builder.a.t = dialogView;
        fragment.progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Veuillez patientez...", false);
        fragment.progressDialog.show();
        fragment.database.collection(AppConstants.currentUser.getPays()).document("Code").collection("List")
                .document(fragment.referralCode).get()
                .addOnCompleteListener(new ReferralCodeApplyListener(fragment));
    }
}
