/*
 * Handles the result of looking up a referral code. A found code is written to the user's
 * document, a missing code is reported, and a failed lookup is sent down the failure path. It
 * reads referralCode, progressDialog, database and auth from the settings fragment, so
 * ReferralCodeListener must set the code and show the dialog before the lookup starts.
 */
package app.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.HashMap;

import app.ui.menu.AppConstants;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Applies a referral code: if the code's document exists, its "nom" and the code are written onto
 * the signed-in user's document.
 */
public class ReferralCodeApplyListener implements OnCompleteListener<DocumentSnapshot> {

    private final SettingsFragment fragment;

    public ReferralCodeApplyListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            // getResult() is read only after isSuccessful(), because it throws on a failed task.
            if (task.getResult().exists()) {
                // get with String.class returns null when the document has no "nom" field, and
                // that null is then written as nomCode.
                String nom = task.getResult().get("nom", String.class);
                HashMap<String, Object> map = new HashMap<>();
                map.put("nomCode", nom);
                map.put("code", fragment.referralCode);
                // Needs a signed-in user, because getCurrentUser() is dereferenced. Path:
                // <country>/Users/Collection/<uid>.
                Task<Void> saveTask = fragment.database.collection(AppConstants.currentUser.getPays()).document("Users")
                        .collection("Collection").document(fragment.auth.getCurrentUser().getUid()).update(map);
                // Both outcomes close the progress dialog. The success listener also saves the
                // code locally.
                saveTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UserSaveSuccessListener(fragment));
                saveTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SaveFailureListener(fragment));
            } else {
                // The dialog is closed here because no save task runs that could close it.
                fragment.progressDialog.dismiss();
                Toast.makeText(fragment.requireContext(), "Code de parrainage incorrect...", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A failed lookup is handled like a failed save.
            new SaveFailureListener(fragment).onFailure(task.getException());
        }
    }
}
