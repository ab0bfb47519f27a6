/*
 * Drives PaysScreen and LoginScreen through Robolectric. It covers the country picker's card
 * highlighting and its hand-off to LoginScreen with a "pays" extra. It also covers phone sign-in
 * with an SMS code, resend timer and limit, instant verification, the refusals, and Google sign-in
 * through the activity result. Each test seeds the store under the chosen country, acts on the
 * screen, then checks the online_user preferences and the next started activity. homeProducts
 * builds the MainMenu that sign-in started and counts its products, which shows that only the
 * chosen country's products are loaded.
 */
package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.FirebaseStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.ui.menu.AppConstants;

/** Jobs 2 to 4: country picker, phone sign-in and Google sign-in on LoginScreen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    /**
     * Builds a map from alternating keys and values: doc("a", 1, "b", 2) gives {a=1, b=2}. An odd
     * argument count makes kv[i + 1] throw ArrayIndexOutOfBoundsException, and a non-String key
     * throws ClassCastException.
     */
    private static Map<String, Object> doc(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static int cardColor(Activity a, int id) {
        return ((CardView) a.findViewById(id)).getCardBackgroundColor().getDefaultColor();
    }

    /**
     * Each LoginScreen receives the country as its "pays" extra, the same extra PaysScreen passes
     * on.
     */
    private static LoginScreen login(String pays) {
        return Robolectric.buildActivity(LoginScreen.class,
                new Intent(context(), LoginScreen.class).putExtra("pays", pays)).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static SharedPreferences profile() {
        // Mode 0 is MODE_PRIVATE; this is the preferences file where a finished sign-in leaves the
        // profile.
        return context().getSharedPreferences("online_user", 0);
    }

    /** Opens the screen the finished sign-in started and returns the home's product count. */
    private static int homeProducts(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails unless the finished sign-in started MainMenu.
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
        idle();
        RecyclerView grid = menu.findViewById(R.id.recycler_produit);
        return grid.getAdapter().getItemCount();
    }

    @Test
    public void countryPickerHighlightsOneCardAndOpensLogin() {
        PaysScreen pays = Robolectric.buildActivity(PaysScreen.class).setup().get();
        click(pays, R.id.cv_suivant);
        assertEquals("Veuillez sélectionner votre pays...", lastToast());
        assertNull(shadowOf(pays).getNextStartedActivity());

        // Opaque white and the grey that marks the selected card, written as ARGB ints.
        int white = 0xFFFFFFFF, grey = 0xFFD6D6D6;
        click(pays, R.id.cv_togo);
        assertEquals(grey, cardColor(pays, R.id.cv_togo));
        click(pays, R.id.cv_cote);
        assertEquals(white, cardColor(pays, R.id.cv_togo));
        assertEquals(grey, cardColor(pays, R.id.cv_cote));
        click(pays, R.id.cv_benin);
        assertEquals(white, cardColor(pays, R.id.cv_cote));
        assertEquals(grey, cardColor(pays, R.id.cv_benin));

        click(pays, R.id.cv_suivant);
        Intent next = shadowOf(pays).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("Benin", next.getStringExtra("pays"));
        // The picker finishes itself after handing the country on.
        assertTrue(pays.isFinishing());
    }

    @Test
    public void phoneSignInSavesProfileAndOpensHomeOfThatCountry() {
        // The distributor document is keyed by the uid for the full international number, while
        // the UserPhone document is keyed by the local number.
        String uid = FirebaseStandIn.userIdFor("+22890123456");
        seed("Togo/UserPhone/List/90123456", doc("phone", "90123456"));
        seed("Togo/Distributeur/List/" + uid, doc("nom", "Kofi", "nomCode", "KOFI", "code", "K1", "payement", "91000000"));
        // One product is seeded in Togo and one in Benin, so a count of one at the end shows that
        // only Togo's products are loaded.
        seed("Togo/Produit/List/p1", doc("nom", "Radio", "prix", 5000, "commission", 500, "timestamp", 2L));
        seed("Benin/Produit/List/p2", doc("nom", "Lampe", "prix", 900, "commission", 90, "timestamp", 1L));

        LoginScreen login = login("Togo");
        type(login, R.id.et_phone, "90123456");
        click(login, R.id.tv_connection);
        assertEquals(View.VISIBLE, login.findViewById(R.id.linearLayoutCode).getVisibility());
        // The resend card stays hidden until the timer runs out; advancing the main looper 61
        // seconds makes it visible.
        assertEquals(View.GONE, login.findViewById(R.id.cv_renvoyer).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, login.findViewById(R.id.cv_renvoyer).getVisibility());
        String first = FirebaseStandIn.lastSmsCode("+22890123456");
        click(login, R.id.cv_renvoyer);
        String resent = FirebaseStandIn.lastSmsCode("+22890123456");
        // A resend sends a new code that differs from the first.
        assertTrue(resent != null && !resent.equals(first));
        // The card is usable again after each timer, and after a refused resend (too many codes).
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(login.findViewById(R.id.cv_renvoyer).isEnabled());
            click(login, R.id.cv_renvoyer);
        }
        assertEquals("Trop de tentative. Veuillez réessayé plus tard...", lastToast());
        assertTrue(login.findViewById(R.id.cv_renvoyer).isEnabled());
        // The code to type is re-read, so it is the last code actually sent.
        resent = FirebaseStandIn.lastSmsCode("+22890123456");

        type(login, R.id.et_codeVerification, resent);
        click(login, R.id.cv_valider);
        assertEquals("Kofi", profile().getString("nom", null));
        assertEquals("+22890123456", profile().getString("phone", null));
        assertEquals("Togo", profile().getString("pays", null));
        assertEquals("K1", profile().getString("code", null));
        assertEquals("91000000", profile().getString("payement", null));
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> token =
                db().collection("Togo/Token/Users").document("90123456").get();
        idle();
        assertTrue(token.getResult().exists());
        assertEquals(1, homeProducts(login));
        assertEquals("Togo", AppConstants.currentUser.getPays());
    }

    @Test
    public void instantVerificationSignsInWithoutCode() {
        // With automatic retrieval set for this number, verification completes on the connect tap
        // with no code typed.
        FirebaseStandIn.autoRetrieveSms("+22997000000");
        seed("Benin/UserPhone/List/97000000", doc("phone", "97000000"));
        seed("Benin/Distributeur/List/" + FirebaseStandIn.userIdFor("+22997000000"), doc("nom", "Sena"));
        LoginScreen login = login("Benin");
        type(login, R.id.et_phone, "97000000");
        click(login, R.id.tv_connection);
        assertEquals("Sena", profile().getString("nom", null));
        assertEquals("Benin", profile().getString("pays", null));
        assertEquals(MainMenu.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneSignInRefusals() {
        seed("Benin/UserPhone/List/97000000", doc("phone", "97000000"));
        LoginScreen login = login("Benin");
        // The first tap has an empty number. The next uses a number absent from
        // Benin/UserPhone/List, and the phone field stays editable after that refusal.
        click(login, R.id.tv_connection);
        assertEquals("Veuillez renseigner votre numéro...", lastToast());

        type(login, R.id.et_phone, "96000000");
        click(login, R.id.tv_connection);
        assertEquals("Ce numéro de téléphone n'existe pas chez nous...", lastToast());
        assertTrue(login.findViewById(R.id.et_phone).isEnabled());

        type(login, R.id.et_phone, "97000000");
        click(login, R.id.tv_connection);
        click(login, R.id.cv_valider);
        assertEquals("Veuillez entrer le code de vérification...", lastToast());
        String code = FirebaseStandIn.lastSmsCode("+22997000000");
        // Any code other than the one sent will do; "111111" is used only if the sent code happens
        // to be "000000".
        type(login, R.id.et_codeVerification, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.cv_valider);
        assertTrue(lastToast().startsWith("Le code de vérification est incorecte"));

        // Right code, but no user document under Benin/Distributeur/List.
        type(login, R.id.et_codeVerification, code);
        click(login, R.id.cv_valider);
        assertTrue(lastToast().contains("sont introuvable"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // After the missing-user refusal no profile is saved, so "pays" is absent.
        assertNull(profile().getString("pays", null));

        // Known to the store but not a valid number for SMS.
        seed("Benin/UserPhone/List/12", doc("phone", "12"));
        LoginScreen other = login("Benin");
        type(other, R.id.et_phone, "12");
        click(other, R.id.tv_connection);
        assertEquals("Numéro incorrect", lastToast());
    }

    @Test
    public void googleSignInLoadsDistributorOrRefusesUnknownAccount() {
        String uid = FirebaseStandIn.userIdFor("ama@example.com");
        seed("CoteDivoire/Distributeur/List/" + uid, doc("nom", "Ama", "nomCode", "AMA", "code", "A7",
                "phone", "+22507111111", "payement", "0700000000"));
        seed("CoteDivoire/Produit/List/p1", doc("nom", "Radio", "prix", 5000, "commission", 500, "timestamp", 1L));

        LoginScreen login = login("CoteDivoire");
        click(login, R.id.cv_google);
        // Returning RESULT_CANCELED for the Google intent dismisses the progress dialog and starts
        // nothing.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(!login.progressDialog.isShowing() && shadowOf(login).getNextStartedActivity() == null);

        click(login, R.id.cv_google);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                GoogleSignIn.resultIntent(new GoogleSignInAccount("1", "kwame@example.com", "Kwame")));
        idle();
        assertEquals("Votre compte n'existe pas dans la base de données...", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        click(login, R.id.cv_google);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                GoogleSignIn.resultIntent(new GoogleSignInAccount("2", "ama@example.com", "Ama")));
        idle();
        assertEquals("Ama", profile().getString("nom", null));
        assertEquals("+22507111111", profile().getString("phone", null));
        assertEquals("0700000000", profile().getString("payement", null));
        assertEquals("CoteDivoire", profile().getString("pays", null));
        assertEquals("A7", profile().getString("code", null));
        assertEquals(1, homeProducts(login));
        assertEquals("CoteDivoire", AppConstants.currentUser.getPays());
    }
}
