/*
 * Exercises the MainMenu menu sheet and the orders screen. tap opens the sheet from the shown
 * fragment's iv_menu, clicks one entry and checks that the sheet closed; the shown fragment or the
 * next started activity tells where the entry led. The orders test seeds Commande documents for
 * the signed-in commercial and works through each row's sheet, covering edit, cancel, refusals
 * during delivery and the children of a multi-item order. It reads documents back through doc and
 * compares FirebaseStandIn.activeListeners before and after to check that listeners are released.
 */
package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CategorieFragment;
import app.ui.HomeFragment;
import app.ui.LoginFragment;
import app.ui.MainBoutiqueFragment;
import app.ui.OrderFragment;
import app.ui.SettingsFragment;
import app.ui.holder.ClientHolder;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Job 9 (the menu sheet) and job 17 (my orders). */
@RunWith(RobolectricTestRunner.class)
public class MenuOrdersTest extends AppTestBase {

    /**
     * The fragment in frame_main_menu is the single screen the menu shows at a time; it is null if
     * none has been added.
     */
    private static Fragment shown(MainMenu menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.frame_main_menu);
    }

    /** Opens the menu sheet from the shown screen's iv_menu and taps one of its entries. */
    private static Dialog tap(MainMenu menu, int entry) {
        // iv_menu is looked up in the current fragment's view, so every screen reached through tap
        // must offer it for the next tap.
        shown(menu).getView().findViewById(R.id.iv_menu).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(entry).performClick();
        idle();
        assertFalse(sheet.isShowing());
        return sheet;
    }

    private static String next(MainMenu menu) {
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuSheetOpensEachScreen() {
        saveProfile("Kofi", "+22890123456", "Togo", null);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        Dialog sheet = tap(menu, R.id.llay_commande);
        assertTrue(shown(menu) instanceof OrderFragment);
        // While signed out the commission entry is hidden; after the sign-in below it is tapped
        // successfully.
        assertEquals(View.GONE, sheet.findViewById(R.id.llay_commission).getVisibility());
        tap(menu, R.id.llay_categorie);
        assertTrue(shown(menu) instanceof CategorieFragment);
        tap(menu, R.id.llay_compte);
        assertTrue(shown(menu) instanceof LoginFragment);
        tap(menu, R.id.llay_home);
        assertTrue(shown(menu) instanceof HomeFragment);
        // iv_close only closes the sheet, which tap's closed-sheet assertion still covers.
        tap(menu, R.id.iv_close);
        tap(menu, R.id.llay_panier);
        // The cart and categories entries start activities instead of swapping fragments, so the
        // next started activity is checked.
        assertEquals(MainPanier.class.getName(), next(menu));
        tap(menu, R.id.llay_categories);
        assertEquals(MainCategorieActivity.class.getName(), next(menu));
        tap(menu, R.id.llay_boutique);
        assertTrue(shown(menu) instanceof MainBoutiqueFragment);

        ShopOrderTest.signIn(null);
        // After ShopOrderTest.signIn the menu is re-read from MainMenu.instance, and the account
        // entry now leads to SettingsFragment instead of the login.
        menu = MainMenu.instance;
        tap(menu, R.id.llay_compte);
        assertTrue(shown(menu) instanceof SettingsFragment);
        tap(menu, R.id.llay_commission);
        assertEquals(MainCommission.class.getName(), next(menu));
        tap(menu, R.id.llay_commercial);
        assertEquals(MainCommercial.class.getName(), next(menu));
        tap(menu, R.id.llay_pays);
        assertEquals(PaysScreenChange.class.getName(), next(menu));
    }

    /**
     * Seeds an order with quantity 2 and price 1500 under Togo/Commande/List/id; commercial_id
     * links it to a commercial, parent makes it a child of another order, and delivery true marks
     * it as being delivered.
     */
    private static void order(String id, String nom, String uid, String parent, Boolean delivery) {
        Map<String, Object> o = new HashMap<>();
        o.put("id", id);
        o.put("nom", nom);
        o.put("quantite", 2);
        o.put("prix", 1500);
        o.put("client", "Ama");
        o.put("client_number", "90000000");
        o.put("date", "2030-01-15");
        o.put("heure", "9h5min");
        o.put("lieux", "Lomé");
        o.put("commercial_id", uid);
        o.put("parent", parent);
        o.put("delivery", delivery);
        seed("Togo/Commande/List/" + id, o);
    }

    /** Clicks the row of the list whose name starts with the given text. */
    private static void row(RecyclerView list, String name) {
        // Row names begin with the quantity in brackets, so callers match a prefix such as "(2)
        // Sac"; a missing row fails the test with an AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ClientHolder holder = (ClientHolder) list.findViewHolderForAdapterPosition(i);
            if (holder.nameView.getText().toString().startsWith(name)) {
                holder.clickLayout.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Collects the document through a success listener and idles; if the read has not succeeded by
     * then, null is returned.
     */
    private static DocumentSnapshot doc(String id) {
        DocumentSnapshot[] out = new DocumentSnapshot[1];
        db().collection("Togo").document("Commande").collection("List").document(id).get()
                .addOnSuccessListener(d -> out[0] = d);
        idle();
        return out[0];
    }

    @Test
    public void myOrdersListEditCancelAndCartChildren() throws Exception {
        String uid = ShopOrderTest.signIn("C7");
        MainMenu menu = MainMenu.instance;
        // Taken before the orders screen opens, so the final check can show the orders screen
        // released everything it added.
        int homeListening = FirebaseStandIn.activeListeners();
        tap(menu, R.id.llay_commande);
        View root = shown(menu).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.llay_empty).getVisibility());

        order("o1", "Sac", uid, null, null);
        order("o2", null, uid, null, null);
        order("c1", "Tasse", uid, "o2", null);
        order("o3", "Lampe", uid, null, true);
        order("x9", "Autre", "someone-else", null, null);
        RecyclerView list = root.findViewById(R.id.recycler_commande);
        // Of the five orders, c1 is a child of o2 and x9 belongs to another commercial, so only
        // o1, o2 and o3 appear as rows.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.llay_empty).getVisibility());

        root.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // iv_copy puts the commercial code passed to signIn on the clipboard.
        assertEquals("C7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(list, "(2) Sac");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cv_modifier).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // tv_plus raises the quantity from 2 to 3, so the row later reads "(3) Sac" and the stored
        // quantite is 3.
        form.findViewById(R.id.tv_plus).performClick();
        ((EditText) form.findViewById(R.id.et_lieuxLivraison)).setText("Kara");
        form.findViewById(R.id.cv_enregistrer).performClick();
        idle();
        assertEquals("Enrégistrement terminée...", lastToast());
        assertEquals(3L, (long) doc("o1").getLong("quantite"));
        assertEquals("Kara", doc("o1").get("lieux"));

        row(list, "(3) Sac");
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_annuler).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Commande annulée...", lastToast());
        assertFalse(doc("o1").exists());

        // An edit of an order removed meanwhile reports the error and closes its dialog.
        order("o4", "Pagne", uid, null, null);
        row(list, "(2) Pagne");
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_modifier).performClick();
        idle();
        form = ShadowDialog.getLatestDialog();
        // The order is deleted between opening the edit form and saving it, so the save fails.
        db().collection("Togo/Commande/List").document("o4").delete();
        idle();
        form.findViewById(R.id.cv_enregistrer).performClick();
        idle();
        assertTrue(lastToast(), lastToast().startsWith("Erreur: "));
        // The progress dialog is closed on failure as well as on success.
        assertFalse(((OrderFragment) shown(menu)).progressDialog.isShowing());

        row(list, "(2) Lampe");
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cv_annuler).performClick();
        // With delivery true, both cancel and edit are refused by toast and the document is kept.
        assertEquals("Impossible une fois la livraison lancée...", lastToast());
        sheet.findViewById(R.id.cv_modifier).performClick();
        assertEquals("Livraison en cours...", lastToast());
        assertTrue(doc("o3").exists());

        row(list, "Commande de plusieurs");
        RecyclerView children = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewMulti);
        // Idling after finding the child list lets the children load before they are counted.
        idle();
        assertEquals(1, children.getAdapter().getItemCount());
        assertEquals("(2) Tasse", ((TextView) children.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_nom)).getText().toString());

        // Closing the sheet, then going home, releases the sheet's and the orders' listeners.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_backButton).performClick();
        tap(menu, R.id.llay_home);
        // The count is back to its value from before the orders screen opened.
        assertEquals(homeListening, FirebaseStandIn.activeListeners());
    }
}
