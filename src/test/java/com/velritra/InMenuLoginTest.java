/*
 * Drives the login screen shown inside MainMenu under Robolectric. Each test saves or seeds data
 * through the AppTestBase helpers and opens MainMenu signed out. It reaches the LoginFragment
 * either from the first slide or from the menu sheet, then types into its fields and clicks. After
 * each click it drains the main looper, so queued Firestore and UI work finishes before the
 * assertions run. Results are read back from three places: Firestore documents through
 * InscriptionTest.doc, the "online_user" preferences through InscriptionTest.pref, and the next
 * activity MainMenu started. openLogin must run first in each test because it sets the menu field
 * that pickAccount and the started-activity checks use.
 */
package com.velritra;

import static com.velritra.InscriptionTest.doc;
import static com.velritra.InscriptionTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.DocumentSnapshot;

import app.ui.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Job 6: the in-menu login (LoginFragment) inside MainMenu. */
@RunWith(RobolectricTestRunner.class)
public class InMenuLoginTest extends AppTestBase {

    /**
     * Set by openLogin and read afterwards by pickAccount and by the started-activity and
     * finishing checks.
     */
    private MainMenu menu;

    /** MainMenu signed out; the first slide (or Account in the menu sheet) opens the login. */
    private View openLogin(boolean throughMenuSheet) {
        // setup() runs the lifecycle through resume, and the idle that follows lets work posted
        // during creation finish before any view is clicked.
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        if (throughMenuSheet) {
            menu.findViewById(R.id.iv_menu).performClick();
            idle();
            // The sheet is taken as the most recently shown dialog, so the iv_menu click must be
            // what showed it; any other dialog opened in between would be picked instead.
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.llay_compte).performClick();
        } else {
            menu.findViewById(R.id.cv_slide1).performClick();
        }
        idle();
        // The cast assumes the click left a LoginFragment in frame_main_menu; a different fragment
        // there would throw ClassCastException.
        LoginFragment login = (LoginFragment) menu.getSupportFragmentManager().findFragmentById(R.id.frame_main_menu);
        return login.getView();
    }

    /**
     * Idling after the click lets the handler's posted and asynchronous work complete before the
     * caller looks at toasts, documents or views.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Both fields are set before tv_connection is clicked, so the handler sees them together;
     * loginRefusals passes empty strings here to reach each refusal toast.
     */
    private static void login(View root, String nom, String phone) {
        ((EditText) root.findViewById(R.id.et_nom)).setText(nom);
        ((EditText) root.findViewById(R.id.et_phone)).setText(phone);
        click(root, R.id.tv_connection);
    }

    private static void enterCode(View root, String code) {
        ((EditText) root.findViewById(R.id.et_codeVerification)).setText(code);
        click(root, R.id.cv_valider);
    }

    @Test
    public void firstPhoneLoginWritesBatchAndOpensMenu() {
        // The saved profile fixes Togo as the country; the eight local digits typed below are
        // expected back with the country prefix, as +22890123456.
        saveProfile("Ancien", "+22890000000", "Togo", null);
        View root = openLogin(false);
        login(root, "Kofi Mensah", "90123456");
        // The code is looked up for the full prefixed number rather than the digits typed, so this
        // step depends on the fragment adding the prefix.
        enterCode(root, FirebaseStandIn.lastSmsCode("+22890123456"));

        String uid = FirebaseStandIn.userIdFor("+22890123456");
        // A first login writes both the phone index and the user document under the profile
        // country, keyed by the uid FirebaseStandIn.userIdFor gives for that number.
        assertEquals("+22890123456", doc("Togo/UserPhone/Collection/" + uid).get("phone"));
        DocumentSnapshot user = doc("Togo/Users/Collection/" + uid);
        assertEquals("Kofi Mensah", user.get("nom"));
        assertEquals("Togo", user.get("pays"));
        assertEquals("Kofi Mensah", pref("nom"));
        assertEquals("+22890123456", pref("phone"));
        // On success the fragment starts a new MainMenu and finishes the current one, so both the
        // started activity and isFinishing are checked.
        assertEquals(MainMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void knownUserIsReadBackUnderProfileCountryAndLinkOpensRegistration() {
        // The profile says Benin and the index and user documents exist only under Benin, so the
        // values asserted later can only come from reading under the profile's country.
        saveProfile("Ancien", "+22997000000", "Benin", null);
        String uid = FirebaseStandIn.userIdFor("+22997111111");
        Map<String, Object> index = new HashMap<>();
        index.put("uid", uid);
        seed("Benin/UserPhone/Collection/" + uid, index);
        Map<String, Object> user = new HashMap<>();
        user.put("nom", "Afi Dossou");
        user.put("payement", "96000000");
        seed("Benin/Users/Collection/" + uid, user);

        // Opening through the menu sheet covers the second route to the same fragment.
        View root = openLogin(true);
        // The registration link passes the profile's country on to InscriptionScreen in the "pays"
        // extra.
        click(root, R.id.tv_inscription);
        Intent registration = shadowOf(menu).getNextStartedActivity();
        assertEquals(InscriptionScreen.class.getName(), registration.getComponent().getClassName());
        assertEquals("Benin", registration.getStringExtra("pays"));

        // The typed name differs from the seeded one; the name preference asserted below shows the
        // stored name is used, not the typed one.
        login(root, "Afi", "97111111");
        enterCode(root, FirebaseStandIn.lastSmsCode("+22997111111"));
        assertEquals("Afi Dossou", pref("nom"));
        assertEquals("+22997111111", pref("phone"));
        assertEquals("96000000", pref("payement"));
        assertEquals("Benin", pref("pays"));
        assertEquals(MainMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Answers the sign-in intent the fragment started for a result with RESULT_OK and the given
     * account; the idle lets the account lookup that follows complete.
     */
    private void pickAccount(GoogleSignInAccount account) {
        Intent signIn = shadowOf(menu).getNextStartedActivityForResult().intent;
        shadowOf(menu).receiveResult(signIn, Activity.RESULT_OK, GoogleSignIn.resultIntent(account));
        idle();
    }

    @Test
    public void googleLoginReadsDistributorAndOpensMenu() {
        saveProfile("Ancien", "+22890000000", "Togo", null);
        Map<String, Object> user = new HashMap<>();
        user.put("nom", "Ama Doe");
        user.put("phone", "+22890555555");
        user.put("payement", "99000000");
        // A Google account is looked up in Distributeur/List by the uid of its email, unlike the
        // phone path, which reads Users/Collection.
        seed("Togo/Distributeur/List/" + FirebaseStandIn.userIdFor("ama@gmail.com"), user);
        View root = openLogin(false);
        click(root, R.id.cv_google);
        pickAccount(new GoogleSignInAccount("g1", "ama@gmail.com", "Ama"));
        assertEquals("Ama Doe", pref("nom"));
        assertEquals("+22890555555", pref("phone"));
        assertEquals("99000000", pref("payement"));
        assertEquals(MainMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusals() {
        saveProfile("Ancien", "+22890000000", "Togo", null);
        View root = openLogin(false);
        // The empty name and then the empty number are each refused with their own toast, before
        // any code is sent.
        login(root, "", "90123456");
        assertEquals("Veuillez renseigner votre nom et prenom...", lastToast());
        login(root, "Kofi", "");
        assertEquals("Veuillez renseigner votre numéro...", lastToast());

        // An account with no distributor document is refused by toast and the fragment stays in
        // place for the phone attempts that follow.
        click(root, R.id.cv_google);
        pickAccount(new GoogleSignInAccount("g2", "kofi@gmail.com", "Kofi"));
        assertEquals("Votre compte n'existe pas dans la base de données...", lastToast());

        login(root, "Kofi", "90123456");
        // A valid name and number reveal the code card; the empty and wrong codes below are both
        // refused on it.
        assertEquals(View.VISIBLE, root.findViewById(R.id.linearLayoutCode).getVisibility());
        enterCode(root, "");
        assertEquals("Veuillez entrer le code...", lastToast());
        // Appending one digit makes the code wrong; the checks after it show no user document was
        // written, the menu is not finishing and the old profile name is kept.
        enterCode(root, FirebaseStandIn.lastSmsCode("+22890123456") + "1");
        assertTrue(lastToast().startsWith("Le code de vérification est incorecte...."));
        assertFalse(doc("Togo/Users/Collection/" + FirebaseStandIn.userIdFor("+22890123456")).exists());
        assertFalse(menu.isFinishing());
        assertEquals("Ancien", pref("nom"));

        // A refused resend (too many codes for the number) leaves the card usable.
        for (int i = 0; i < 5; i++) {
            // Advancing the looper by 61 seconds each round lets the resend wait run out before
            // the next click; by the fifth resend the refusal toast is expected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            click(root, R.id.cv_renvoyer);
        }
        assertEquals("Trop de tentative. Veuillez réessayé plus tard...", lastToast());
        assertTrue(root.findViewById(R.id.cv_renvoyer).isEnabled());
    }
}
