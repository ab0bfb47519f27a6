/*
 * Firestore success listener that turns a fetched document into a push message. It reads the
 * document's token field. When a token is present, it packs the six strings given at construction
 * into a data map and sends them through FcmApi to that token. FcmResponseCallback handles the
 * reply asynchronously.
 */
package app.ui.menu;

import app.fcm.FcmApi;
import app.fcm.FcmMessage;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class TokenReceiver implements OnSuccessListener<DocumentSnapshot> {

    public final String title;
    public final String type;
    public final String target;
    public final String message;
    public final String role;
    public final String recipient;
    public final FcmApi api;



    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        String token = snapshot.get("token", String.class);
        // A document without a token gives null here, and then nothing is sent.
        if (token != null) {
            // These fixed keys are what the receiving app reads, including reciever as spelled.
            Map<String, String> payload = new HashMap<>();
            payload.put("title", title);
            payload.put("type", type);
            payload.put("target", target);
            payload.put("message", message);
            payload.put("role", role);
            payload.put("reciever", recipient);

            // From here on this local message hides the message field, which already went into the
            // payload above.
            FcmMessage message = new FcmMessage(token, payload);

            com.google.gson.Gson gson = new com.google.gson.Gson();
            StringWriter writer = new StringWriter();
            try {
                // An IOException here is rethrown wrapped in JsonIOException.
                gson.toJson(message, FcmMessage.class, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            writer.toString();

            // enqueue returns at once while Retrofit runs the request in the background;
            // FcmResponseCallback receives the outcome or the failure.
            api.send(message).enqueue(new FcmResponseCallback(this));
        }
    }




    public TokenReceiver(String title, String type, String target, String message, String role, String reciever, FcmApi api) {
        this.title = title;
        this.type = type;
        this.target = target;
        this.message = message;
        this.role = role;
        this.recipient = reciever;
        this.api = api;
    }
}
