/*
 * Retrofit interface: send() posts an FcmMessage as JSON to fcm/send, yielding an FcmResponse.
 */
package app.fcm;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FcmApi {
    @Headers({"Content-Type:application/json", "Authorization:key=YOUR_FCM_SERVER_KEY"})
    @POST("fcm/send")
    retrofit2.Call<FcmResponse> send(@retrofit2.http.Body FcmMessage message);
}
