/*
 * Request body for FcmApi.send: recipient token in to, string key-value payload in data.
 */
package app.fcm;

import java.util.Map;

public class FcmMessage {

    public String to;
    public Map<String, String> data;

    public FcmMessage (String to, Map<String, String> data) {
        this.to = to;
        this.data = data;
    }

}
