/*
 * Runs after the settings fragment's save succeeds. It writes the fragment's referralCode into the
 * "online_user" preferences under "code", dismisses the progress dialog and shows a toast. It then
 * opens MainMenu and finishes the current activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.velritra.MainMenu;

import com.google.android.gms.tasks.OnSuccessListener;

public class UserSaveSuccessListener implements OnSuccessListener<Void> {

    private final SettingsFragment fragment;

    public UserSaveSuccessListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void aVoid) {
        SharedPreferences.Editor editor = fragment.requireActivity().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
        // Only "code" is changed; the other login values stored in "online_user" keep their
        // values.
        editor.putString("code", fragment.referralCode);
        editor.apply();
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.requireContext(), "Enrégistrement terminée...", Toast.LENGTH_SHORT).show();
        fragment.startActivity(new Intent(fragment.requireContext(), MainMenu.class));
        fragment.requireActivity().finish();
    }
}
