package app.fcm;

import retrofit2.Retrofit;

public class FcmClient {
    /**
     * Starts null and this class never assigns it, so callers must first.
     */
    public static Retrofit retrofit = null;
}
