/*
 * Drives the account screens of MainMenu under Robolectric against the FirebaseStandIn store: the
 * settings panel with its commission total and referral code, the sales history, the
 * unpaid-commission list and the sales agent space. Each test signs in with a Google token, saves
 * a profile, builds MainMenu, seeds documents under the Togo paths, then opens a screen through
 * the menu sheet and follow. Sales are written by sale, which tags them with the signed-in uid, so
 * sign-in must come first. Screens opened with follow are closed with leave, which checks that
 * every store listener they added is gone.
 */
package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.AuthServer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Jobs 18-21: settings, sales history, commissions, the sales agent space. */
@RunWith(RobolectricTestRunner.class)
public class AccountSalesTest extends AppTestBase {

    /**
     * Pairs alternating arguments into a map: keys must be Strings, an odd count throws at kv[i +
     * 1], and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Signs in with Google in the user's place, saves the profile, opens MainMenu. */
    private static MainMenu signedInMenu(String code) {
        // Sign-in comes before saveProfile and the build so uid() and the sale documents have a
        // current user, and the profile is saved first because MainMenu loads it when it starts.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                FirebaseStandIn.googleIdToken("kofi@example.com", "Kofi"), null));
        idle();
        saveProfile("Kofi", "+22890123456", "Togo", code);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        return menu;
    }

    /**
     * Throws if nobody is signed in, so every helper that tags or reads a user document depends on
     * signedInMenu having run.
     */
    private static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Taps the screen's menu icon, then an entry of the menu sheet. */
    private static void menuEntry(Activity screen, int entry) {
        // Asserting the sheet is showing first makes a failed open fail here, rather than as a
        // null view when the entry is looked up in the latest dialog.
        screen.findViewById(R.id.iv_menu).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
    }

    /** The screen last followed, to leave it. */
    private static ActivityController<? extends Activity> followed;

    /**
     * Takes the intent the previous screen queued, checks its target class, and builds the screen
     * from that same intent so its extras arrive; the controller is kept in followed for leave.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        followed = controller;
        idle();
        return controller.get();
    }

    /** Leaves the screen last followed: the store listens again as before it was opened. */
    private static void leave(int listeningBefore) {
        // Pausing, stopping and destroying lets the screen drop its listeners; comparing with the
        // count read before follow makes any listener still registered fail the test.
        followed.pause().stop().destroy();
        assertEquals(listeningBefore, FirebaseStandIn.activeListeners());
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        // Narrow and plain no-break spaces used by number grouping become ordinary spaces, so a
        // formatted 1300 compares equal to "1 300".
        return ((TextView) root.findViewById(id)).getText().toString().replace('\u202f', ' ').replace('\u00a0', ' ');
    }

    private static String row(RecyclerView list, int i, int id) {
        // A 0 measure spec is unspecified mode; laying out 1000 by 5000 binds rows up to the asked
        // position, and findViewByPosition gives null for any row not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return text(list.getLayoutManager().findViewByPosition(i), id);
    }

    private static String userField(String field) {
        // The one-element array lets the success lambda hand the value out; idle runs the
        // callback, and the result stays null if the field is absent or the read does not succeed.
        final String[] out = new String[1];
        db().collection("Togo/Users/Collection").document(uid()).get()
                .addOnSuccessListener(s -> out[0] = ((DocumentSnapshot) s).get(field, String.class));
        idle();
        return out[0];
    }

    private static void sale(String coll, String id, String nom, String date, long ts, boolean pay, int prix, int qte, int com) {
        // Writes one sale at Togo/<coll>/Collection/<id> owned by the current uid with agent code
        // X7; the totals asserted below treat prix and commission as per-unit amounts multiplied
        // by quantite.
        seed("Togo/" + coll + "/Collection/" + id, map("nom", nom, "date", date, "timestamp", ts, "commercial_id", uid(),
                "pay", pay, "prix", prix, "quantite", qte, "commission", com, "code", "X7"));
    }

    private static String today(int daysAgo) {
        // daysAgo times a long constant keeps the multiplication in long arithmetic; the date is
        // formatted in the default time zone as yyyy-MM-dd, like the sale dates.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    @Test
    public void settingsShowsProfileCommissionHistoryMenuAndSavesCode() {
        // Code AB12 in the profile lets the commission entry show a total; with a null code it is
        // refused, as settingsRefusesMissingOrUnknownCode checks.
        MainMenu menu = signedInMenu("AB12");
        // The code document supplies nomCode when CD34 is saved, and the user document seeded next
        // must exist for that save to update it.
        seed("Togo/Code/List/CD34", map("nom", "Ama"));
        seed("Togo/Users/Collection/" + uid(), map("nom", "Kofi"));
        // Both sales are unpaid; the commission shown is commission times quantite summed: 500 × 2
        // + 100 × 3 = 1 300.
        sale("Vente", "v1", "Sac", "2024-03-05", 1, false, 2500, 2, 500);
        sale("Vente", "v2", "Robe", "2024-03-06", 2, false, 1000, 3, 100);
        menuEntry(menu, R.id.llay_compte);
        assertEquals("Kofi", text(menu.getWindow().getDecorView(), R.id.tv_nom));
        assertEquals("+22890123456", text(menu.getWindow().getDecorView(), R.id.tv_phone));

        click(menu, R.id.llay_commmission);
        assertEquals("1 300 FCFA", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        ShadowDialog.getLatestDialog().dismiss();
        click(menu, R.id.llay_history);
        // Only the started intent is checked; MainHistorique is not opened here.
        assertEquals(MainHistorique.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // The menu icon still opens the sheet while the account panel is shown.
        click(menu, R.id.iv_menu);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) menu.findViewById(R.id.et_code)).setText("CD34");
        // Saving a known code shows the wait dialog, then writes code and nomCode (the code
        // document's nom) to the user document, stores code in online_user, and restarts MainMenu
        // while finishing this one.
        click(menu, R.id.iv_save_code);
        assertEquals("Veuillez patientez...", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        assertEquals("CD34", userField("code"));
        assertEquals("Ama", userField("nomCode"));
        assertEquals("CD34", context().getSharedPreferences("online_user", 0).getString("code", null));
        assertEquals(MainMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void historyListsLastTenSalesNewestFirst() {
        MainMenu menu = signedInMenu(null);
        // Eleven sales of this agent, timestamps 1 to 11, amount 1000 × i; the list keeps the ten
        // newest, so Article 11 at 11 000 heads it, Article 2 is last and Article 1 is dropped.
        for (int i = 1; i <= 11; i++) sale("Vente", "v" + i, "Article " + i, "2024-03-05", i, true, 1000, i, 0);
        // Another agent's sale carries the highest timestamp, so it would head the list if the
        // query did not filter on commercial_id.
        seed("Togo/Vente/Collection/other", map("nom", "Autre", "date", "2024-03-05", "timestamp", 99L, "commercial_id", "x",
                "prix", 1, "quantite", 1, "commission", 0));
        menuEntry(menu, R.id.llay_compte);
        click(menu, R.id.llay_history);
        // Baseline listener count, read before the history screen opens, for leave to compare
        // against.
        int listening = FirebaseStandIn.activeListeners();
        RecyclerView list = follow(menu, MainHistorique.class).findViewById(R.id.recycler_vente);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Article 11", row(list, 0, R.id.tv_text1));
        assertEquals("11 000 FCFA", row(list, 0, R.id.tv_text3));
        assertEquals("Article 2", row(list, 9, R.id.tv_text1));
        leave(listening);
    }

    @Test
    public void commissionsListUnpaidSalesWithTotal() {
        MainMenu menu = signedInMenu("AB12");
        // These go to the Sale collection, not Vente; s3 is paid, so only two rows remain, Robe
        // first by its later timestamp, with commissions 100 × 3 = 300 and 500 × 2 = 1 000
        // totalling 1 300.
        sale("Sale", "s1", "Sac", "2024-03-05", 1, false, 2500, 2, 500);
        sale("Sale", "s2", "Robe", "2024-03-06", 2, false, 1000, 3, 100);
        sale("Sale", "s3", "Payee", "2024-03-07", 3, true, 1000, 3, 100);
        menuEntry(menu, R.id.llay_commission);
        int listening = FirebaseStandIn.activeListeners();
        MainCommission screen = follow(menu, MainCommission.class);
        RecyclerView list = screen.findViewById(R.id.recycler_vente);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Robe", row(list, 0, R.id.tv_text1));
        assertEquals("Commission: 300 FCFA", row(list, 0, R.id.tv_text3));
        assertEquals("Commission: 1 000 FCFA", row(list, 1, R.id.tv_text3));
        assertEquals("1 300 FCFA", text(screen.getWindow().getDecorView(), R.id.tv_commission_total));
        leave(listening);
    }

    @Test
    public void agentSpaceListsOrdersAndRecentSalesWithTotal() {
        MainMenu menu = signedInMenu(null);
        // Claims with commercial true and code X7 grant the agent space; orders are then matched
        // on that code.
        FirebaseStandIn.setCustomClaims(uid(), map("commercial", true, "code", "X7"));
        // c1 and c2 carry code X7 and are listed; c3 has Y1 and is left out, and c2 counts even
        // without a nom.
        seed("Togo/Commande/List/c1", map("nom", "Sac", "code", "X7", "commercial", "Kofi", "date", "2024-03-05"));
        seed("Togo/Commande/List/c2", map("code", "X7", "commercial", "Kofi", "date", "2024-03-05"));
        seed("Togo/Commande/List/c3", map("nom", "Autre", "code", "Y1", "commercial", "Ama", "date", "2024-03-05"));
        // Sales from today and two days ago count, the one five days old does not: 1500 × 3 + 1000
        // × 1 = 5 500, with Chaussure first by its later timestamp.
        sale("Sale", "s1", "Pagne", today(0), 1, false, 1500, 3, 0);
        sale("Sale", "s2", "Chaussure", today(2), 2, false, 1000, 1, 0);
        sale("Sale", "s3", "Ancienne", today(5), 3, false, 1000, 1, 0);
        menuEntry(menu, R.id.llay_commercial);
        int listening = FirebaseStandIn.activeListeners();
        MainCommercial screen = follow(menu, MainCommercial.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Produit: Sac", row(list, 0, R.id.tv_nom));

        click(screen, R.id.iv_vente);
        list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Chaussure", row(list, 0, R.id.tv_text1));
        assertEquals("Total: 5 500 FCFA", text(screen.getWindow().getDecorView(), R.id.tv_total));
        // Switching back from sales to orders must restore the orders title.
        click(screen, R.id.iv_commande);
        assertEquals("X-Commandes", text(screen.getWindow().getDecorView(), R.id.tv_title));
        leave(listening);

        // The saved session opens the space without the claims.
        FirebaseStandIn.setCustomClaims(uid(), Collections.emptyMap());
        menuEntry(menu, R.id.llay_commercial);
        assertEquals(2, ((RecyclerView) follow(menu, MainCommercial.class).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void settingsRefusesMissingOrUnknownCode() {
        MainMenu menu = signedInMenu(null);
        // The user document exists but no code is saved, so the commission entry, an empty code
        // and the unknown ZZ99 (no Togo/Code/List document) are each refused by a toast.
        seed("Togo/Users/Collection/" + uid(), map("nom", "Kofi"));
        menuEntry(menu, R.id.llay_compte);
        click(menu, R.id.llay_commmission);
        assertEquals("Vous n'etes pas encore connectez en tant que commercial...", lastToast());
        click(menu, R.id.iv_save_code);
        assertEquals("Veuillez renseigner le code de parrainage...", lastToast());
        ((EditText) menu.findViewById(R.id.et_code)).setText("ZZ99");
        click(menu, R.id.iv_save_code);
        assertEquals("Code de parrainage incorrect...", lastToast());
        // No refusal writes to the user document or starts a screen.
        assertNull(userField("code"));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void agentWithoutFlagIsRefusedUntilRefreshReadsNewClaims() {
        MainMenu menu = signedInMenu(null);
        // Without claims the agent panel stays hidden, and refresh tells the user to contact the
        // administration while leaving the commercial flag false in online_user.
        seed("Togo/Commande/List/c1", map("nom", "Sac", "code", "X7", "commercial", "Kofi", "date", "2024-03-05"));
        menuEntry(menu, R.id.llay_commercial);
        MainCommercial screen = follow(menu, MainCommercial.class);
        assertEquals(View.GONE, screen.findViewById(R.id.llay_commercial).getVisibility());
        click(screen, R.id.iv_refresh);
        assertEquals("Veuillez contactez l'administration...", lastToast());
        assertFalse(context().getSharedPreferences("online_user", 0).getBoolean("commercial", false));

        // Once the claims exist, refresh reads them again, shows the panel and lists the one X7
        // order.
        FirebaseStandIn.setCustomClaims(uid(), map("commercial", true, "code", "X7"));
        click(screen, R.id.iv_refresh);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llay_commercial).getVisibility());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The account gone from the server: the refresh reports it and closes its dialog.
        AuthServer.reset();
        click(screen, R.id.iv_refresh);
        assertTrue(lastToast(), lastToast().startsWith("Erreur..."));
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void agentSalesTotalCountsEachSaleOnceWhenRowsAreBoundAgain() {
        MainMenu menu = signedInMenu(null);
        FirebaseStandIn.setCustomClaims(uid(), map("commercial", true, "code", "X7"));
        // Twelve sales today at 100 × i with quantite 1 sum to 100 + 200 + … + 1 200 = 7 800.
        for (int i = 1; i <= 12; i++) sale("Sale", "s" + i, "Article " + i, today(0), i, false, 100 * i, 1, 0);
        menuEntry(menu, R.id.llay_commercial);
        MainCommercial screen = follow(menu, MainCommercial.class);
        click(screen, R.id.iv_vente);
        // A shown sale changes, so its row is bound again before the last rows are bound.
        sale("Sale", "s1", "Article 1", today(0), 1, false, 100, 5, 0);
        // Laying out up to position 11 binds the last rows; with s1 now 100 × 5 = 500 the total
        // must be 7 800 − 100 + 500 = 8 200, which fails if a rebound row adds its amount twice.
        row(screen.findViewById(R.id.recyclerView), 11, R.id.tv_text1);
        assertEquals("Total: 8 200 FCFA", text(screen.getWindow().getDecorView(), R.id.tv_total));
    }

    @Test
    public void referralSaveReportsStoreError() {
        MainMenu menu = signedInMenu(null);
        // The code exists but no user document was seeded, so the update fails with the store's
        // error, nothing reaches online_user and MainMenu is not restarted.
        seed("Togo/Code/List/CD34", map("nom", "Ama"));
        menuEntry(menu, R.id.llay_compte);
        ((EditText) menu.findViewById(R.id.et_code)).setText("CD34");
        click(menu, R.id.iv_save_code);
        assertTrue(lastToast(), lastToast().startsWith("Erreur: Nothing to update"));
        assertNull(context().getSharedPreferences("online_user", 0).getString("code", null));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
