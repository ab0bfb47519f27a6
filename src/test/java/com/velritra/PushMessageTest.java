/*
 * Builds MyFirebaseMessaging as a Robolectric service, calls onMessageReceived directly with
 * data-only RemoteMessages, and then reads what the shadow NotificationManager recorded. The first
 * message checks the channel, its name, and that the title and text come from the data's title and
 * message keys. The second message carries only title and message. It checks that two
 * notifications coexist and that firing each one's contentIntent starts MainMenu.
 */
package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.velritra.notification.MyFirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 23: a data message becomes a system notification on channel "419" that opens MainMenu. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppTestBase {

    @Test
    public void dataMessagePostsNotificationThatOpensMainMenu() throws Exception {
        MyFirebaseMessaging service = Robolectric.buildService(MyFirebaseMessaging.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("token-1")
                .addData("title", "Nouvelle commande").addData("message", "Votre commande est en route")
                .addData("type", "order").addData("target", "c1").addData("role", "user")
                .addData("reciever", "uid-1").build());

        // Channel "419" is looked up after the first message was handled; posting created it with
        // the name "demoshop".
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("demoshop", manager.getNotificationChannel("419").getName().toString());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification first = posted.get(0);
        assertEquals("Nouvelle commande", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("419", first.getChannelId());
        assertEquals("Votre commande est en route",
                first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A second message arrives before the first is tapped: each notification opens MainMenu.
        service.onMessageReceived(new RemoteMessage.Builder("token-1")
                .addData("title", "Commission").addData("message", "Votre commission est payée").build());
        posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        // The order of getAllNotifications is not assumed: whichever posted notification is not
        // the same object as first is taken as the second.
        for (Notification tapped : new Notification[] {first, posted.get(0) == first ? posted.get(1) : posted.get(0)}) {
            tapped.contentIntent.send();
            // A PendingIntent sent outside an activity is recorded on the application's shadow, so
            // the next started activity is read there rather than from an activity.
            Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainMenu.class.getName(), tap.getComponent().getClassName());
        }
    }
}
