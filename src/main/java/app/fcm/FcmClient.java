package app.fcm;

import i.p;

public class FcmClient {
    /**
     * Starts null and this class never assigns it, so callers must first.
     */
    public static p retrofit = null;
}
