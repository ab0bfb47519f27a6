/*
 * Covers MainProduitDetail and MainProduitCommande for a single product. Static helpers sign in
 * and save a Togo profile with an optional code, build a Produit passed as the serializable
 * "produit" extra, click views and list rows, drive the date and time pickers, seed an unpaid Togo
 * sale and read back every document in Togo/Commande/List. The tests cover the detail screen
 * signed out and signed in, including the cart. They walk the order form's validation messages in
 * the order it checks them, then inspect the order document written with and without a code.
 */
package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.menu.AppConstants;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.velritra.model.Produit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 14 and 15: the product detail and the one-product order. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest extends AppTestBase {

    /**
     * The Google credential and userIdFor both use this email, so the uid that signIn returns
     * matches the signed-in user.
     */
    static final String EMAIL = "kofi@example.com";

    /** Signs the user in (Google), saves the profile and opens MainMenu, which loads it. */
    static String signIn(String code) {
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential(FirebaseStandIn.googleIdToken(EMAIL, "Kofi"), null));
        idle();
        saveProfile("Kofi", "+22890123456", "Togo", code);
        // MainMenu is set up only so that it loads the saved profile; the activity itself is not
        // kept.
        Robolectric.buildActivity(MainMenu.class).setup();
        idle();
        return FirebaseStandIn.userIdFor(EMAIL);
    }

    static Produit product(String... colours) {
        Produit p = new Produit();
        p.setId("p1");
        p.setNom("Sac");
        p.setPrix(1500);
        p.setCommission(200);
        p.setThumb("t.png");
        p.setImage0("i.png");
        p.setCouleur(new ArrayList<>(Arrays.asList(colours)));
        // Sizes M and L are given only when colours are passed, so product() with no arguments has
        // empty colour and size lists. The last test orders that way without picking either.
        p.setTaille(new ArrayList<>(colours.length > 0 ? Arrays.asList("M", "L") : new ArrayList<String>()));
        return p;
    }

    static <T extends Activity> T open(Class<T> screen, Produit p) {
        Intent intent = new Intent(context(), screen).putExtra("produit", p);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void clickItem(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Picks a date, then a time, in the pickers the date label opened. */
    static void pickDateAndTime() {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in DatePickerDialog, so (2030, 0, 15) is stored as "2030-01-15".
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9 hours and 5 minutes show as "9h5min", with no zero padding.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static List<DocumentSnapshot> orders() {
        List<DocumentSnapshot> out = new ArrayList<>();
        // The listener fills out only when idle lets the query task finish, so the list is empty
        // before that call.
        db().collection("Togo").document("Commande").collection("List").get(com.google.firebase.firestore.Source.DEFAULT)
                .addOnSuccessListener(s -> out.addAll(s.getDocuments()));
        idle();
        return out;
    }

    static void unpaidSale(String uid) {
        Map<String, Object> sale = new HashMap<>();
        sale.put("id", "v1");
        sale.put("uid", uid);
        sale.put("ristournePay", false);
        // Commission 300 and quantite 2 give the rebate of 300 × 2 = 600 checked on the order
        // without a code.
        sale.put("commission", 300L);
        sale.put("quantite", 2L);
        seed("Togo/Vente/Collection/v1", sale);
    }

    @Test
    public void detailShowsProductOrdersWhenSignedInAndFillsTheCart() {
        MainProduitDetail detail = open(MainProduitDetail.class, product("Rouge"));
        assertEquals("Sac", ((TextView) detail.findViewById(R.id.tv_nom)).getText().toString());
        // Signed out, the order button refuses with a toast and starts nothing, while the cart
        // button still works.
        click(detail, R.id.cv_commander);
        assertTrue(lastToast().startsWith("Vous devez d'abord"));
        assertNull(shadowOf(detail).getNextStartedActivity());
        click(detail, R.id.cv_panier);
        // One tap on the cart button adds one item to the static AppConstants.cartItems list.
        assertEquals(1, AppConstants.cartItems.size());
        assertEquals("Sac", AppConstants.cartItems.get(0).getProduit().getNom());

        // Signing in while the detail screen is already open is enough for the next order tap to
        // go through.
        signIn("C1");
        click(detail, R.id.cv_commander);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainProduitCommande.class.getName(), next.getComponent().getClassName());
        assertEquals("Sac", ((Produit) next.getSerializableExtra("produit")).getNom());
    }

    @Test
    public void orderOneProductChecksEachValueThenWritesTheOrder() {
        String uid = signIn(null);
        unpaidSale(uid);
        MainProduitDetail detail = open(MainProduitDetail.class, product("Rouge", "Bleu"));
        MainProduitCommande order = open(MainProduitCommande.class, product("Rouge", "Bleu"));
        TextView quantity = order.findViewById(R.id.tv_quantite);
        // A tap on tv_mois at quantity 1 leaves it at 1, so the count does not go below one.
        click(order, R.id.tv_mois);
        assertEquals("1", quantity.getText().toString());
        click(order, R.id.tv_plus);
        assertEquals("2", quantity.getText().toString());

        click(order, R.id.cv_commander);
        // Each tap on cv_commander reports only the first missing value, in this order: date and
        // time, client, phone, place, colour, size.
        assertEquals("Veuillez selectionner la date et l'heure de livraison...", lastToast());
        click(order, R.id.tv_dateLivraison);
        pickDateAndTime();
        assertTrue(((TextView) order.findViewById(R.id.tv_dateLivraison)).getText().toString().endsWith(": 9h5min"));
        click(order, R.id.cv_commander);
        assertEquals("Veuillez renseigner le nom du client", lastToast());
        ((EditText) order.findViewById(R.id.et_client)).setText("Ama");
        click(order, R.id.cv_commander);
        assertTrue(lastToast().startsWith("Veuillez renseigner votre num"));
        ((EditText) order.findViewById(R.id.et_phone)).setText("90000000");
        click(order, R.id.cv_commander);
        assertEquals("Veuillez renseigner le lieux de livraison", lastToast());
        ((EditText) order.findViewById(R.id.et_lieuxLivraison)).setText("Lomé");
        click(order, R.id.cv_commander);
        assertEquals("Veuillez selectionner une couleur...", lastToast());
        // Position 1 of the colour list is "Bleu", and position 0 of the size list picked below is
        // "M".
        clickItem(order.findViewById(R.id.recycler_couleur), 1);
        click(order, R.id.cv_commander);
        assertTrue(lastToast().startsWith("Veuillez selectionner une taille"));
        clickItem(order.findViewById(R.id.recycler_taille), 0);
        click(order, R.id.cv_commander);

        assertEquals("Commande envoyée...", lastToast());
        // A successful order finishes both the form and the detail screen opened before it.
        assertTrue(order.isFinishing() && detail.isFinishing());
        List<DocumentSnapshot> docs = orders();
        assertEquals(1, docs.size());
        DocumentSnapshot doc = docs.get(0);
        // The generated document id is also written as the document's "id" field.
        assertEquals(doc.getId(), doc.get("id"));
        assertEquals(uid, doc.get("commercial_id"));
        assertEquals("Ama", doc.get("client"));
        assertEquals("2030-01-15", doc.get("date"));
        assertEquals("9h5min", doc.get("heure"));
        assertEquals("Bleu", doc.get("couleur"));
        assertEquals("M", doc.get("taille"));
        assertEquals(2L, (long) doc.getLong("quantite"));
        // No code: the first unpaid sale's commission × quantity goes with the order.
        assertEquals(600L, (long) doc.getLong("ristourneCommission"));
    }

    @Test
    public void userWithCodeOrdersUnderTheCodeWithoutRebate() {
        // With code "C1" the order carries the code and no ristourneCommission, even though an
        // unpaid sale exists.
        unpaidSale(signIn("C1"));
        MainProduitCommande order = open(MainProduitCommande.class, product());
        click(order, R.id.tv_dateLivraison);
        pickDateAndTime();
        // All three text fields get a non-empty value. product() has no colours or sizes, so the
        // date and these fields are all the form requires.
        for (int id : new int[] {R.id.et_client, R.id.et_phone, R.id.et_lieuxLivraison}) {
            ((EditText) order.findViewById(id)).setText("x");
        }
        click(order, R.id.cv_commander);
        DocumentSnapshot doc = orders().get(0);
        assertEquals("C1", doc.get("code"));
        assertNull(doc.get("ristourneCommission"));
    }
}
