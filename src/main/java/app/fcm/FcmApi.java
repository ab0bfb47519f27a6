package app.fcm;

import i.t.i_2;
import i.t.l;

/**
 * Sends one FcmMessage to fcm/send with a JSON content-type header.
 */
public interface FcmApi {
    @i_2({"Content-Type:application/json", "Authorization:key=YOUR_FCM_SERVER_KEY"})
    @l("fcm/send")
    i.b_2<FcmResponse> send(@i.t.a_2 FcmMessage message);
}
