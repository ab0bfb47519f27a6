/*
 * Writes the device's instance id token to Firestore once the token task completes, keyed by the
 * phone number given at construction.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the device token of the in-menu login under Token/Users/<phone> of the chosen country.
 * When the token task fails nothing is written.
 */
public class SaveTokenCallback implements OnCompleteListener<InstanceIdResult> {

    public final LoginFragment fragment;
    public final String phone;

    public SaveTokenCallback(LoginFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (task.isSuccessful()) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", task.getResult().getToken());
            // fragment.country picks the top-level collection. Because set() is called without
            // merge options, any existing document at this path is replaced by one that holds only
            // the token.
            fragment.firestore.collection(fragment.country).document("Token").collection("Users").document(phone).set(map);
        }
    }
}
