/*
 * Runs TokenReceiver against a MockWebServer. startReceiver points the fcm.url system property at
 * the server before each test, and stopReceiver clears it and shuts the server down. sendTo builds
 * a receiver with fixed payload values and an FcmApi from FcmClient's Retrofit, then attaches it
 * as the success listener of a Togo/Token/Users document get. Two documents are used, one without
 * a token field and one with it, to check that only the second reaches the server.
 */
package com.velritra;

import static org.junit.Assert.assertEquals;

import app.fcm.FcmApi;
import app.fcm.FcmClient;
import app.ui.menu.TokenReceiver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Job 24: TokenReceiver, handed a user's token document (Token/Users/<key>, as the sign-in flows
 * write it), posts the payload to fcm/send through FcmClient's Retrofit. No flow of the app hands
 * it one: it is used here as its callers would (a document get with the receiver as success
 * listener).
 */
@RunWith(RobolectricTestRunner.class)
public class PushSendTest extends AppTestBase {

    private final MockWebServer fcm = new MockWebServer();

    @Before
    public void startReceiver() throws Exception {
        fcm.start();
        // The property is set before any test calls sendTo, which is where the FcmClient is
        // obtained.
        System.setProperty("fcm.url", fcm.url("/").toString());
    }

    @After
    public void stopReceiver() throws Exception {
        // Cleared so a later test does not inherit this server's address.
        System.clearProperty("fcm.url");
        fcm.shutdown();
    }

    private void sendTo(String key) {
        TokenReceiver receiver = new TokenReceiver("Nouvelle commande", "order", "c1",
                "Votre commande est en route", "user", "uid-1", FcmClient.getClient().create(FcmApi.class));
        db().collection("Togo/Token/Users").document(key).get().addOnSuccessListener(receiver);
        idle();
    }

    @Test
    public void tokenDocumentSendsPayloadAndNoTokenSendsNothing() throws Exception {
        // Only one response is queued because exactly one request is expected.
        fcm.enqueue(new MockResponse().setBody("{\"success\":1}"));
        seed("Togo/Token/Users/+22890123456", Map.of("token", "device-token-1"));
        seed("Togo/Token/Users/+22890000000", Map.of("nom", "sans token"));

        // The tokenless document is sent first. If it produced a request, takeRequest would return
        // that one and the "to" check would fail.
        sendTo("+22890000000");
        sendTo("+22890123456");

        // takeRequest waits up to 20 seconds for the request to arrive instead of requiring it
        // already.
        RecordedRequest request = fcm.takeRequest(20, TimeUnit.SECONDS);
        assertEquals("/fcm/send", request.getPath());
        assertEquals("key=YOUR_FCM_SERVER_KEY", request.getHeader("Authorization"));
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("device-token-1", body.get("to").getAsString());
        JsonObject data = body.getAsJsonObject("data");
        assertEquals("Nouvelle commande", data.get("title").getAsString());
        assertEquals("Votre commande est en route", data.get("message").getAsString());
        assertEquals("uid-1", data.get("reciever").getAsString());
        assertEquals("order", data.get("type").getAsString());
        // An extra idle lets any pending work run before the final count, so a late second request
        // would make the count 2.
        idle();
        assertEquals(1, fcm.getRequestCount());
    }
}
