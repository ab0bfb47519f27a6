/*
 * Completion handler of the instance ID token request made from PaysScreenChange. On success it
 * writes the token to Token/Users/<userKey> under the screen's current country, so the stored
 * token follows the country the user changes to.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.velritra.PaysScreenChange;

import java.util.HashMap;
import java.util.Map;

public class PaysChangeTokenListener implements OnCompleteListener<InstanceIdResult> {
    public final PaysScreenChange screen;
    public final String userKey;

    public PaysChangeTokenListener(PaysScreenChange screen, String userKey) {
        this.screen = screen;
        this.userKey = userKey;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (task.isSuccessful()) {
            String token = task.getResult().getToken();
            // set without merge options replaces the whole document, so any other fields in this
            // user's token document are dropped.
            Map<String, Object> updatePayload = new HashMap<>();
            updatePayload.put("token", token);
            // The payload holds only the "token" field. When the task failed nothing is written and
            // no message is shown.
            screen.firestore.collection(screen.pays).document("Token").collection("Users").document(userKey).set(updatePayload);
        }
    }
}
