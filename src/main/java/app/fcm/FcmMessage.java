package app.fcm;

import java.util.Map;

public class FcmMessage {

    /**
     * Takes the target token and the string payload built by TokenReceiver.
     */
    public FcmMessage (String to, Map<String, String> data) { }

}
