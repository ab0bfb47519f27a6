/*
 * Tests PaysScreenChange as reached from the MainMenu sheet, for a Google user whose Togo profile
 * is saved with a code. open runs the whole path: sign-in, profile save, MainMenu setup, the menu
 * icon click and the llay_pays row of the dialog it shows. It then builds the country screen from
 * the intent MainMenu started, leaving menu and uid in fields for later assertions. Each test taps
 * country cards and cv_suivant, then checks shared preferences through InscriptionTest.pref, store
 * documents through InscriptionTest.doc, and which activities finish or start.
 */
package com.velritra;

import static com.velritra.InscriptionTest.doc;
import static com.velritra.InscriptionTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Job 7: change of country (PaysScreenChange) from the menu sheet of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PaysChangeTest extends AppTestBase {

    /**
     * Set by open so the tests can check that this home screen finishes after a country change.
     */
    private MainMenu menu;
    private String uid;

    private PaysScreenChange open() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                FirebaseStandIn.googleIdToken("kofi@gmail.com", "Kofi"), null));
        idle();
        // The uid is read from the signed-in user and keys the Distributeur/List document in each
        // country.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        saveProfile("Kofi", "+22890123456", "Togo", "+22891111111");
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        menu.findViewById(R.id.iv_menu).performClick();
        idle();
        // The menu icon opens a dialog; getLatestDialog retrieves it so its country row can be
        // tapped.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.llay_pays).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(PaysScreenChange.class, intent).setup().get();
    }

    private static void click(PaysScreenChange s, int id) {
        s.findViewById(id).performClick();
        idle();
    }

    private static int color(PaysScreenChange s, int card) {
        // The default colour of the card background shows selection state: greySelect marks the
        // chosen card and myWhite the others.
        return ((CardView) s.findViewById(card)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void foundEntryIsCopiedIntoProfileAndMenuRestarts() {
        PaysScreenChange s = open();
        Map<String, Object> entry = new HashMap<>();
        entry.put("nom", "Kofi Benin");
        entry.put("payement", "97000000");
        entry.put("origin", "Togo");
        // The Benin entry is seeded before any click, so it already exists when the screen looks
        // it up after cv_suivant.
        seed("Benin/Distributeur/List/" + uid, entry);

        click(s, R.id.cv_togo);
        // Tapping Togo and then Benin checks that selecting a second card clears the first.
        click(s, R.id.cv_benin);
        assertEquals(ContextCompat.getColor(s, R.color.myWhite), color(s, R.id.cv_togo));
        assertEquals(ContextCompat.getColor(s, R.color.greySelect), color(s, R.id.cv_benin));
        click(s, R.id.cv_suivant);

        assertEquals("Benin", pref("pays"));
        assertEquals("Kofi Benin", pref("nom"));
        // The Benin entry has no phone, so the phone is kept from the saved profile while nom and
        // payement come from the entry.
        assertEquals("+22890123456", pref("phone"));
        assertEquals("97000000", pref("payement"));
        assertTrue(menu.isFinishing());
        assertTrue(s.isFinishing());
        assertEquals(MainMenu.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // The device's instance token is written under Benin/Token/Users, keyed by the full phone
        // number from the profile.
        assertEquals(instanceToken(), doc("Benin/Token/Users/+22890123456").get("token"));
    }

    private static String instanceToken() {
        Task<InstanceIdResult> token = FirebaseInstanceId.getInstance().getInstanceId();
        idle();
        // idle completes the token task before getResult reads it.
        return token.getResult().getToken();
    }

    @Test
    public void missingEntryIsCreatedFromProfile() {
        PaysScreenChange s = open();
        click(s, R.id.cv_cote);
        click(s, R.id.cv_suivant);

        // No entry was seeded under CoteDivoire, so this document is built from the profile: name,
        // phone and code, the new country as pays and the previous country as origin.
        DocumentSnapshot entry = doc("CoteDivoire/Distributeur/List/" + uid);
        assertEquals("Kofi", entry.get("nom"));
        assertEquals("+22890123456", entry.get("phone"));
        assertEquals("+22891111111", entry.get("code"));
        assertEquals("CoteDivoire", entry.get("pays"));
        assertEquals("Togo", entry.get("origin"));
        assertEquals("CoteDivoire", pref("pays"));
        assertEquals("Togo", pref("origin"));
        assertTrue(menu.isFinishing());
        assertEquals(MainMenu.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCountryOrSameCountryIsRefused() {
        PaysScreenChange s = open();
        // The first tap has no country selected; the second selects the current country. Each
        // gives its own refusal toast.
        click(s, R.id.cv_suivant);
        assertEquals("Veuillez selectionner le pays...", lastToast());
        click(s, R.id.cv_togo);
        click(s, R.id.cv_suivant);
        assertEquals("Vous etes déja connecter au Togo", lastToast());
        // Neither refusal writes an entry, finishes the screen or starts an activity, and the
        // saved country stays Togo.
        assertFalse(doc("Togo/Distributeur/List/" + uid).exists());
        assertFalse(s.isFinishing());
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals("Togo", pref("pays"));
    }
}
