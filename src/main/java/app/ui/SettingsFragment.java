/*
 * Builds the settings screen for the signed-in user. It shows the current user's name and phone
 * and, when present, the code in an editable field. Its public fields are shared state for the
 * listeners it attaches to the commission, save-code, history and menu controls, each of which
 * receives this fragment and can read or set them, as the commission listener does with
 * progressDialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velritra.R;
import com.google.firebase.auth.FirebaseAuth;

import app.ui.menu.AppConstants;
import app.util.StatusBar;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

public class SettingsFragment extends Fragment {
    
    public AlertDialog progressDialog;
    public View rootView;

    public FirebaseFirestore database;
    public TextView nomText;
    public TextView phoneText;
    public EditText codeField;
    public FirebaseAuth auth;
    public long commissionTotal;
    public String referralCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_setting, container, false);

        // The status bar colour is applied each time the view is created.
        StatusBar.applyColor(getContext());

        nomText = rootView.findViewById(R.id.tv_nom);
        phoneText = rootView.findViewById(R.id.tv_phone);

        codeField = rootView.findViewById(R.id.et_code);

        // Firestore and auth are set before the listeners are attached, because the commission
        // listener queries through these two fields.
        database = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();

        nomText.setText(AppConstants.currentUser.getNom());
        phoneText.setText(AppConstants.currentUser.getPhone());

        // Without a code, the field keeps whatever text the layout gives it.
        if (AppConstants.currentUser.getCode() != null) {
            codeField.setText(AppConstants.currentUser.getCode());
        }

        // Listeners are attached last, once the fields they rely on have been set.
        rootView.findViewById(R.id.llay_commmission).setOnClickListener(new CommissionClickListener(this));
        rootView.findViewById(R.id.iv_save_code).setOnClickListener(new ReferralCodeListener(this));
        rootView.findViewById(R.id.llay_history).setOnClickListener(new OpenHistoryListener(this));
        rootView.findViewById(R.id.iv_menu).setOnClickListener(new SettingsMenuClickListener(this));
        return rootView;
    }
}
