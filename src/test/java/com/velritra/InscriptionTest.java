/*
 * Tests registration on InscriptionScreen by phone and by Google, and holds the static helpers
 * that other tests import. The helpers are doc, which reads a Firestore document by slash path;
 * pref, which reads the "online_user" preferences; type and click, which fill fields and click
 * with a looper drain; and seedCode, which seeds an invitation code. A registration only goes on
 * when the typed ID matches a seeded document under the country's Code/List, whose nom and phone
 * are then copied into the new distributor document. Each test opens the screen with the country
 * in the "pays" extra, submits the form, answers the SMS or Google step, and checks documents,
 * preferences and the next activity.
 */
package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Job 5: registration by phone and by Google on InscriptionScreen. */
@RunWith(RobolectricTestRunner.class)
public class InscriptionTest extends AppTestBase {

    /**
     * Splits the path at its last slash, so "Togo/UserPhone/List/90123456" becomes collection
     * "Togo/UserPhone/List" and document "90123456"; a path without a slash fails in substring.
     */
    static DocumentSnapshot doc(String path) {
        int slash = path.lastIndexOf('/');
        com.google.android.gms.tasks.Task<DocumentSnapshot> task =
                db().collection(path.substring(0, slash)).document(path.substring(slash + 1)).get();
        // Idling first lets the read finish; calling getResult on a task that has not completed
        // throws IllegalStateException.
        idle();
        return task.getResult();
    }

    /**
     * Returns null for a missing key, so the assertions can tell an absent value from an empty
     * one.
     */
    static String pref(String key) {
        return context().getSharedPreferences("online_user", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Only sets the text and does not drain the looper; the click that follows does that.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Seeds pays/Code/List/id; typing the same id into et_code lets registration go on, and the
     * seeded nom and phone reappear in the distributor document as nomCode and code.
     */
    static void seedCode(String pays, String id) {
        Map<String, Object> code = new HashMap<>();
        code.put("nom", "Ama");
        code.put("phone", "+22891111111");
        seed(pays + "/Code/List/" + id, code);
    }

    /**
     * Building the screen straight from an intent skips LoginScreen; the "pays" extra chooses the
     * country the documents are written under.
     */
    private InscriptionScreen open(String pays) {
        Intent intent = new Intent(context(), InscriptionScreen.class).putExtra("pays", pays);
        return Robolectric.buildActivity(InscriptionScreen.class, intent).setup().get();
    }

    /**
     * Each call is one full submit of all four fields; passing an empty or blank value triggers
     * the matching refusal toast checked in phoneRegistrationRefusals.
     */
    private void fill(InscriptionScreen s, String id, String nom, String phone, String pay) {
        type(s, R.id.et_code, id);
        type(s, R.id.et_nom, nom);
        type(s, R.id.et_phone, phone);
        type(s, R.id.et_payement, pay);
        click(s, R.id.tv_connection);
    }

    @Test
    public void phoneRegistrationWritesBothDocumentsAndOpensMenu() {
        // Reaching the screen through LoginScreen's registration link means the "pays" extra is
        // the one LoginScreen passes on.
        seedCode("Togo", "ID42");
        Intent toLogin = new Intent(context(), LoginScreen.class).putExtra("pays", "Togo");
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, toLogin).setup().get();
        click(login, R.id.tv_inscription);
        InscriptionScreen s = Robolectric.buildActivity(InscriptionScreen.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The number is typed with spaces; the assertions show it stored as 90123456 and the code
        // read for +22890123456.
        fill(s, "ID42", "Kofi Mensah", "90 12 34 56", "99000000");
        type(s, R.id.et_codeVerification, FirebaseStandIn.lastSmsCode("+22890123456"));
        click(s, R.id.cv_valider);

        String uid = FirebaseStandIn.userIdFor("+22890123456");
        // The phone index is keyed by the local digits and holds the uid, while the distributor
        // document is keyed by the uid itself.
        assertEquals(uid, doc("Togo/UserPhone/List/90123456").get("uid"));
        DocumentSnapshot user = doc("Togo/Distributeur/List/" + uid);
        assertEquals("Kofi Mensah", user.get("nom"));
        assertEquals("99000000", user.get("payement"));
        assertEquals("Ama", user.get("nomCode"));
        assertEquals("+22891111111", user.get("code"));
        assertEquals("Togo", pref("pays"));
        assertEquals("90123456", pref("phone"));
        assertEquals(MainMenu.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());

        // Another install: signed out, nothing saved; the same number signs in by phone.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        // With sign-in and preferences both cleared, the login below can only find the account
        // through the documents written above.
        context().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit().clear().commit();
        LoginScreen again = Robolectric.buildActivity(LoginScreen.class, toLogin).setup().get();
        type(again, R.id.et_phone, "90123456");
        click(again, R.id.tv_connection);
        type(again, R.id.et_codeVerification, FirebaseStandIn.lastSmsCode("+22890123456"));
        click(again, R.id.cv_valider);
        assertEquals("Kofi Mensah", pref("nom"));
        // The code preference holds the seeded code's phone, which shows the login read the
        // distributor document back.
        assertEquals("+22891111111", pref("code"));
        assertEquals("99000000", pref("payement"));
        assertEquals(MainMenu.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks cv_google, fills the dialog found as the latest one, and sends it; the dialog is
     * returned so callers can check whether it closed on acceptance or stayed open on refusal.
     */
    private static AlertDialog googleDialog(InscriptionScreen s, String id, String pay) {
        click(s, R.id.cv_google);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(id);
        ((EditText) dialog.findViewById(R.id.et_payement)).setText(pay);
        dialog.findViewById(R.id.cv_send).performClick();
        idle();
        return dialog;
    }

    /**
     * Answers the pending sign-in with RESULT_OK and the account, then idles so the account check
     * and write complete.
     */
    private static void pickAccount(InscriptionScreen s, GoogleSignInAccount account) {
        Intent signIn = shadowOf(s).getNextStartedActivityForResult().intent;
        shadowOf(s).receiveResult(signIn, Activity.RESULT_OK, GoogleSignIn.resultIntent(account));
        idle();
    }

    @Test
    public void googleRegistrationWritesDistributorAndOpensMenu() {
        seedCode("Benin", "ID7");
        InscriptionScreen s = open("Benin");
        // With a valid id and payment number, the dialog has closed before the Google picker
        // answers.
        assertFalse(googleDialog(s, "ID7", "97000000").isShowing());
        pickAccount(s, new GoogleSignInAccount("g1", "ama@gmail.com", "Ama Doe"));

        DocumentSnapshot user = doc("Benin/Distributeur/List/" + FirebaseStandIn.userIdFor("ama@gmail.com"));
        assertEquals("Ama Doe", user.get("nom"));
        // In the Google path the payment number typed in the dialog is stored as phone, and
        // provider records google.com.
        assertEquals("97000000", user.get("phone"));
        assertEquals("google.com", user.get("provider"));
        assertEquals("Benin", pref("pays"));
        assertEquals(MainMenu.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneRegistrationRefusals() {
        seedCode("Togo", "ID42");
        Map<String, Object> used = new HashMap<>();
        used.put("phone", "90000001");
        seed("Togo/UserPhone/List/90000001", used);
        InscriptionScreen s = open("Togo");
        // Each submit differs from a valid set in one field, so each toast belongs to that field;
        // the blank " " phone counts as empty.
        fill(s, "", "Kofi", "90123456", "99000000");
        assertEquals("Veuillez renseigner l'ID d'inscription...", lastToast());
        fill(s, "ID42", "", "90123456", "99000000");
        assertEquals("Veuillez renseigner votre nom d'utilisateur...", lastToast());
        fill(s, "ID42", "Kofi", " ", "99000000");
        assertEquals("Veuillez renseigner votre numéro de téléphone...", lastToast());
        fill(s, "ID42", "Kofi", "90123456", "");
        assertEquals("Veuillez renseigner votre numéro de payement...", lastToast());
        // The index seeded for this number makes it a duplicate.
        fill(s, "ID42", "Kofi", "90000001", "99000000");
        assertEquals("Ce numéro de téléphone existe déja...", lastToast());
        // No code document exists for ID43, so it is refused and the registration form stays
        // visible.
        fill(s, "ID43", "Kofi", "90123456", "99000000");
        assertEquals("Inscription ID incorrect...", lastToast());
        assertEquals(View.VISIBLE, s.findViewById(R.id.linearLayoutInscription).getVisibility());

        fill(s, "ID42", "Kofi", "90123456", "99000000");
        assertEquals(View.VISIBLE, s.findViewById(R.id.linearLayoutCode).getVisibility());
        click(s, R.id.cv_valider);
        assertEquals("Veuillez entrer le code de vérification...", lastToast());
        type(s, R.id.et_codeVerification, FirebaseStandIn.lastSmsCode("+22890123456") + "1");
        click(s, R.id.cv_valider);
        // After the wrong code, no phone index is written and no activity is started.
        assertTrue(lastToast().startsWith("Le code de vérification est incorecte...."));
        assertFalse(doc("Togo/UserPhone/List/90123456").exists());
        assertNull(shadowOf(s).getNextStartedActivity());

        // A refused resend (too many codes for the number) leaves the card usable.
        for (int i = 0; i < 5; i++) {
            // Each 61-second advance lets the resend wait run out before the next click; the fifth
            // resend is expected to be refused.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            click(s, R.id.cv_renvoyer);
        }
        assertEquals("Trop de tentative. Veuillez réessayé plus tard...", lastToast());
        assertTrue(s.findViewById(R.id.cv_renvoyer).isEnabled());
    }

    @Test
    public void googleRegistrationRefusalsInfoAndBack() {
        seedCode("Togo", "ID42");
        InscriptionScreen s = open("Togo");
        // An empty id keeps the dialog open; it is dismissed by hand so the next googleDialog call
        // finds its own dialog as the latest.
        AlertDialog dialog = googleDialog(s, "", "99000000");
        assertEquals("Veuillez renseigner l'ID d'inscription...", lastToast());
        dialog.dismiss();
        googleDialog(s, "ID42", "").dismiss();
        assertEquals("Veuillez renseigner votre numéro de payement...", lastToast());
        assertTrue(googleDialog(s, "ID43", "99000000").isShowing());
        assertEquals("Inscription ID incorrect...", lastToast());
        dialog = googleDialog(s, "ID42", "99000000");
        Intent signIn = shadowOf(s).getNextStartedActivityForResult().intent;
        // A cancelled picker result is reported by a toast starting with "Erreur: ".
        shadowOf(s).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertTrue(lastToast().startsWith("Erreur: "));

        Map<String, Object> known = new HashMap<>();
        known.put("nom", "Ama Doe");
        // A distributor document already under this email's uid makes registration refuse; the
        // payement field stays null, which shows the existing document was not overwritten.
        seed("Togo/Distributeur/List/" + FirebaseStandIn.userIdFor("ama@gmail.com"), known);
        googleDialog(s, "ID42", "99000000");
        pickAccount(s, new GoogleSignInAccount("g1", "ama@gmail.com", "Ama Doe"));
        assertEquals("Votre compte gmail ama@gmail.com existe déja....", lastToast());
        assertNull(doc("Togo/Distributeur/List/" + FirebaseStandIn.userIdFor("ama@gmail.com")).get("payement"));

        // iv_info shows a dialog explaining the payment number, and iv_backButton finishes the
        // screen.
        click(s, R.id.iv_info);
        android.app.Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertTrue(((TextView) info.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Le numéro de paiement c'est le numéro"));
        click(s, R.id.iv_backButton);
        assertTrue(s.isFinishing());
    }
}
