/*
 * Checks the notifications flow end to end under Robolectric. signIn creates a Google user with a
 * saved Togo profile, and seedNotification writes unread documents under Togo/Notification/<uid>.
 * The test then opens MainMenu, follows the badge click to MainNotification and reads the rows of
 * its RecyclerView. read fetches a document back from the store to confirm that the screen set its
 * read flag. Notifications must be seeded before MainMenu is built, because the badge visibility
 * is asserted right after its setup and idle.
 */
package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** Job 22: the notifications screen, reached from the home badge. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppTestBase {

    /** Signs the user in (Google) with a saved Togo profile; returns the uid. */
    private String signIn() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                FirebaseStandIn.googleIdToken("ama@example.com", "Ama"), null));
        // idle runs the pending sign-in task, so the user exists before the profile is saved and
        // the uid is looked up.
        idle();
        saveProfile("Ama", "+22890123456", "Togo", null);
        return FirebaseStandIn.userIdFor("ama@example.com");
    }

    /**
     * Every seeded notification starts unread and shares the time "10:15", so only the timestamp,
     * date and message differ. The document id is also stored as the "id" field.
     */
    private void seedNotification(String uid, String id, long timestamp, String date, String message) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("message", message);
        data.put("date", date);
        data.put("heure", "10:15");
        data.put("timestamp", timestamp);
        data.put("read", false);
        seed("Togo/Notification/" + uid + "/" + id, data);
    }

    /** The text of a row on the screen, by its position in the list (0 is the newest). */
    private static String row(MainNotification screen, int position, int textId) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // positions the screen has bound can be read here. The test reads positions 0 and 1.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    private Boolean read(String uid, String id) {
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task =
                db().collection("Togo/Notification/" + uid).document(id).get();
        // The get returns a task; idling lets it complete before getResult reads it.
        idle();
        return (Boolean) task.getResult().get("read");
    }

    @Test
    public void homeBadgeOpensNotificationsNewestFirstAndMarksShownRead() {
        String uid = signIn();
        // More rows than the default screen shows: the newest are the ones shown and marked read.
        for (int i = 0; i < 8; i++) {
            // Timestamps 100 to 107 are all below 1000 and 2000, so under newest-first ordering
            // these eight sort after n1 and n2.
            seedNotification(uid, "old" + i, 100L + i, "2023-01-02", "Ancienne " + i);
        }
        seedNotification(uid, "n1", 1000L, "2024-13-07", "Commande livrée");
        seedNotification(uid, "n2", 2000L, "2024-08-21", "Commission payée");

        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_notification).getVisibility());
        menu.findViewById(R.id.rl_icon_notification).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainNotification.class.getName(), next.getComponent().getClassName());

        // Records the listener count before the screen opens, so the check after destroy compares
        // against this baseline rather than a fixed number.
        int listening = FirebaseStandIn.activeListeners();
        ActivityController<MainNotification> shown = Robolectric.buildActivity(MainNotification.class, next).setup();
        MainNotification screen = shown.get();
        idle();
        assertEquals("Commission payée", row(screen, 0, R.id.tv_text1));
        assertEquals("Commande livrée", row(screen, 1, R.id.tv_text1));
        // Row format is "Recu le <day> <month name> <year>: <heure>". The date "2024-08-21" gives
        // day 21, month 08 named Août and year 2024.
        assertEquals("Recu le 21 Août 2024: 10:15", row(screen, 0, R.id.tv_text2));
        // A month outside 1 to 12 leaves the name empty.
        assertEquals("Recu le 07  2024: 10:15", row(screen, 1, R.id.tv_text2));
        assertEquals(Boolean.TRUE, read(uid, "n2"));
        assertEquals(Boolean.TRUE, read(uid, "n1"));
        // Leaving the screen releases its listener.
        shown.pause().stop().destroy();
        assertEquals(listening, FirebaseStandIn.activeListeners());

        MainMenu back = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        // A fresh MainMenu reads the store again, and after the screen marked the shown
        // notifications read, the badge container is GONE.
        assertEquals(View.GONE, back.findViewById(R.id.rl_notification).getVisibility());
    }
}
