package app.ui;

import com.velritra.InscriptionScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;
import java.util.Map;

public class TokenSaveListener implements OnCompleteListener<InstanceIdResult> {
    public final InscriptionScreen screen;

    public TokenSaveListener(InscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // Nothing is written unless the task succeeded.
        if (task.isSuccessful()) {
            String token = task.getResult().getToken();
            InscriptionScreen inscriptionScreen = this.screen;
            String payment = inscriptionScreen.payment;
            Map<String, Object> tokens = new HashMap<>();
            tokens.put("token", token);
            // The single-entry map is written through set() at the path chained in this order:
            // country, "Token", "Users", payment.
            inscriptionScreen.database.collection(inscriptionScreen.country).document("Token").collection("Users").document(payment).set(tokens);
        }
    }
}
