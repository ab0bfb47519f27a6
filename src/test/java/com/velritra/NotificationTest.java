package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 22: the notifications screen, reached from the home badge. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppTestBase {

    /** Signs the user in (Google) with a saved Togo profile; returns the uid. */
    private String signIn() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                FirebaseStandIn.googleIdToken("ama@example.com", "Ama"), null));
        idle();
        saveProfile("Ama", "+22890123456", "Togo", null);
        return FirebaseStandIn.userIdFor("ama@example.com");
    }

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

    private MainNotification open(Intent intent) {
        MainNotification screen = Robolectric.buildActivity(MainNotification.class, intent).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idle();
        return screen;
    }

    private static List<String> rows(MainNotification screen, int textId) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private Boolean read(String uid, String id) {
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task =
                db().collection("Togo/Notification/" + uid).document(id).get();
        idle();
        return (Boolean) task.getResult().get("read");
    }

    @Test
    public void homeBadgeOpensNotificationsNewestFirstAndMarksNewestRead() {
        String uid = signIn();
        seedNotification(uid, "n1", 1000L, "2024-03-07", "Commande livrée");
        seedNotification(uid, "n2", 2000L, "2024-08-21", "Commission payée");

        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_notification).getVisibility());
        menu.findViewById(R.id.rl_icon_notification).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainNotification.class.getName(), next.getComponent().getClassName());

        MainNotification screen = open(next);
        assertEquals(List.of("Commission payée", "Commande livrée"), rows(screen, R.id.tv_text1));
        assertEquals(List.of("Recu le 21 Août 2024: 10:15", "Recu le 07 Mars 2024: 10:15"),
                rows(screen, R.id.tv_text2));
        assertEquals(Boolean.TRUE, read(uid, "n2"));
        assertEquals(Boolean.FALSE, read(uid, "n1"));

        MainMenu back = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        assertEquals(View.GONE, back.findViewById(R.id.rl_notification).getVisibility());
    }

    @Test
    public void monthNamesInFrenchAndUnknownMonthLeftEmpty() {
        String uid = signIn();
        String[] dates = {"2023-01-02", "2023-02-03", "2023-12-04", "2023-13-05"};
        for (int i = 0; i < dates.length; i++) {
            seedNotification(uid, "n" + i, 100L - i, dates[i], "m" + i);
        }
        MainNotification screen = open(new Intent());
        assertEquals(List.of("Recu le 02 Janvier 2023: 10:15", "Recu le 03 Février 2023: 10:15",
                "Recu le 04 Decembre 2023: 10:15", "Recu le 05  2023: 10:15"), rows(screen, R.id.tv_text2));
    }
}
