/*
 * Decides between an existing user and a new one from a looked-up Firestore document. If the
 * document exists, the user's profile under the chosen country is read and handed to
 * LoginResultListener. Otherwise a batch writes a phone record and a new profile, both keyed by
 * the signed-in uid, and commits them, ending in FinishScreensListener or SaveErrorListener. Both
 * branches register the device token first.
 */
package app.ui;

import java.util.HashMap;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.FirebaseFirestore;

public class UserSaveListener implements OnSuccessListener<DocumentSnapshot> {

    public final LoginFragment fragment;

    public UserSaveListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        if (snapshot.exists()) {
            // The token is registered with the phone number held on the fragment before any
            // Firestore read or write in this branch.
            LoginFragment.registerDeviceToken(fragment, fragment.phoneNumber);
            // The true branch reads the user's document under the selected country and passes it
            // to LoginResultListener.
            Task<DocumentSnapshot> userTask = fragment.firestore.collection(fragment.country).document("Users").collection("Collection")
                    .document(fragment.firebaseAuth.getCurrentUser().getUid()).get();
            userTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new LoginResultListener(fragment));
        } else {
            LoginFragment.registerDeviceToken(fragment, fragment.phoneNumber);
            FirebaseFirestore firestore = fragment.firestore;
            WriteBatch batch = firestore.batch();
            HashMap<String, String> partenaire = new HashMap<>();
            // The stored phone is the dial code and the number joined with no separator, so dial
            // code "1" and number "5550100" give "15550100".
            partenaire.put("phone", fragment.countryDialCode + fragment.phoneNumber);
            partenaire.put("uid", fragment.firebaseAuth.getCurrentUser().getUid());
            batch.set(fragment.firestore.collection(fragment.country).document("UserPhone").collection("Collection").document(fragment.firebaseAuth.getCurrentUser().getUid()), partenaire);
            HashMap<String, Object> user = new HashMap<>();
            user.put("uid", fragment.firebaseAuth.getCurrentUser().getUid());
            user.put("nom", fragment.userName);
            user.put("phone", fragment.countryDialCode + fragment.phoneNumber);
            user.put("pays", fragment.country);
            user.put("role", "Users");
            user.put("cx", 0);
            // The profile is keyed by the same uid that the true branch reads from
            // <country>/Users/Collection, so a later login finds it there.
            batch.set(fragment.firestore.collection(fragment.country).document("Users").collection("Collection").document(fragment.firebaseAuth.getCurrentUser().getUid()), user);
            // Both set calls are committed in one atomic batch, so either both documents are
            // written or neither is.
            Task<Void> commitTask = batch.commit();
            commitTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FinishScreensListener(fragment));
            commitTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SaveErrorListener(fragment));
        }
    }

}
