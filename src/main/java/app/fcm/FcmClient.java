package app.fcm;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FcmClient {
    /**
     * Starts null; getClient() builds it.
     */
    public static Retrofit retrofit = null;

    /** Builds the client for the base URL of the setting "fcm.url" (default: this machine). */
    public static Retrofit getClient() {
        retrofit = new Retrofit.Builder().baseUrl(System.getProperty("fcm.url", "http://localhost:8090/"))
                .addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit;
    }
}
