// Stand-in for Firebase Messaging RemoteMessage (not served): a received message and its data map; tests build one with RemoteMessage.Builder.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Builds a message as it arrives from FCM: new RemoteMessage.Builder(token).addData("title", "...").build(). */
    public static class Builder {
        /**
         * The builder's to argument is dropped here, unlike Firebase's builder, which keeps it for
         * getTo().
         */
        private final Map<String, String> data = new LinkedHashMap<>();

        /** to: the token the message was sent to (this device). */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
