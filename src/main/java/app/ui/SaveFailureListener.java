/*
 * Handles a failed task for the settings fragment: it dismisses the fragment's progress dialog and
 * shows a short toast with "Erreur: " followed by the exception message.
 */
package app.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.DialogUtils;

import com.google.android.gms.tasks.OnFailureListener;

public class SaveFailureListener implements OnFailureListener {

    private final SettingsFragment fragment;

    public SaveFailureListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        fragment.progressDialog.dismiss();
        String message = DialogUtils.buildMessage("Erreur: ").append(e.getMessage()).toString();
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
