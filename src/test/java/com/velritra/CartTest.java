/*
 * Walks the cart from empty through checkout under Robolectric: products are added from
 * MainProduitDetail, quantities and options are changed on MainPanier's rows, and the checkout
 * dialog is validated field by field until the order is sent. A GreenMail SMTP server started
 * before each test on a free port, published through the mail.smtp system properties, receives the
 * admin mail and is stopped and cleared after. The written orders are read back through
 * ShopOrderTest to check that one parent document links the item documents.
 */
package com.velritra;

import static com.velritra.ShopOrderTest.click;
import static com.velritra.ShopOrderTest.clickItem;
import static com.velritra.ShopOrderTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ProductDetailAdapter;
import app.ui.menu.AppConstants;
import com.google.firebase.firestore.DocumentSnapshot;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.velritra.model.Produit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 16: the cart, its checkout dialog, the orders it writes and the mail to the admin. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToastWithView.class)
public class CartTest extends AppTestBase {

    private GreenMail smtp;

    @Before
    public void startSmtp() {
        // Port 0 lets the server take any free port, read back with getSmtp().getPort();
        // authentication is off so any login is accepted.
        smtp = new GreenMail(new ServerSetup(0, "localhost", ServerSetup.PROTOCOL_SMTP))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        smtp.start();
        System.setProperty("mail.smtp.host", "localhost");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
    }

    @After
    public void stopSmtp() {
        smtp.stop();
        // Clearing the properties keeps a later test from pointing at this stopped server.
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Each click must leave a toast starting with the expected text; the actual toast is the
     * assertion message so a mismatch shows what appeared.
     */
    private static void confirm(Dialog dialog, String toast) {
        dialog.findViewById(R.id.cv_valider).performClick();
        idle();
        assertTrue(lastToast(), lastToast().startsWith(toast));
    }

    @Test
    public void cartChecksOutIntoLinkedOrdersAndMailsTheAdmin() throws Exception {
        String uid = ShopOrderTest.signIn(null);
        MainPanier empty = Robolectric.buildActivity(MainPanier.class).setup().get();
        // An empty cart refuses the order with a toast before any dialog opens.
        click(empty, R.id.cv_commander);
        assertEquals("    Panier vide...    ", lastToast());

        // Two cart items are added: one with colours Rouge and Vert, and a plain Tasse at 1000.
        click(ShopOrderTest.open(MainProduitDetail.class, product("Rouge", "Vert")), R.id.cv_panier);
        Produit plain = product();
        plain.setNom("Tasse");
        plain.setPrix(1000);
        click(ShopOrderTest.open(MainProduitDetail.class, plain), R.id.cv_panier);
        MainPanier panier = Robolectric.buildActivity(MainPanier.class).setup().get();
        idle();
        View row = ((RecyclerView) panier.findViewById(R.id.recycler_panier)).findViewHolderForAdapterPosition(0).itemView;
        // At quantity 1 the minus button is refused; plus raises row 0 to 2, and the total is
        // compared after stripping every non-digit, dropping separators and currency.
        row.findViewById(R.id.iv_mois).performClick();
        assertTrue(lastToast().startsWith("La quantite ne peut"));
        row.findViewById(R.id.iv_plus).performClick();
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_quantite)).getText().toString());
        assertEquals("4000", ((TextView) panier.findViewById(R.id.tv_total)).getText().toString().replaceAll("\\D", ""));

        row.findViewById(R.id.iv_detail).performClick();
        idle();
        Dialog options = ShadowDialog.getLatestDialog();
        // Colour 0 and size 1 are picked, which the cart item records as Rouge and L.
        clickItem(options.findViewById(R.id.recycler_couleur), 0);
        clickItem(options.findViewById(R.id.recycler_taille), 1);
        assertEquals("Rouge", AppConstants.cartItems.get(0).getCouleurSelect());
        assertEquals("L", AppConstants.cartItems.get(0).getTailleSelect());
        // The selected swatch's holder, bound again to another colour, shows no name.
        RecyclerView colours = options.findViewById(R.id.recycler_couleur);
        ProductDetailAdapter.ProductDetailHolder swatch =
                (ProductDetailAdapter.ProductDetailHolder) colours.findViewHolderForAdapterPosition(0);
        colours.getAdapter().bindViewHolder(swatch, 1);
        assertEquals("", swatch.nameText.getText().toString());
        options.dismiss();

        click(panier, R.id.cv_commander);
        Dialog checkout = ShadowDialog.getLatestDialog();
        // The same dialog is confirmed again after each field is filled, so the toasts show the
        // order of checks: client name, phone, delivery date, place, then the order is sent.
        confirm(checkout, "Veuillez renseigner le nom du client");
        type(checkout, R.id.et_client, "Ama");
        confirm(checkout, "Veuillez renseigner le numéro du client");
        type(checkout, R.id.et_phone, "90000000");
        confirm(checkout, "Veuillez selectionner la date");
        checkout.findViewById(R.id.tv_dateLivraison).performClick();
        idle();
        ShopOrderTest.pickDateAndTime();
        confirm(checkout, "Veuillez renseigner le lieux");
        type(checkout, R.id.et_lieuxLivraison, "Lomé");
        confirm(checkout, "Commande envoyée...");

        // Waits up to 20 seconds for one message before reading its subject.
        assertTrue(smtp.waitForIncomingEmail(20000, 1));
        assertEquals("Commande", smtp.getReceivedMessages()[0].getSubject());
        List<DocumentSnapshot> docs = ShopOrderTest.orders();
        // Three orders: one parent without nom plus one per cart item; the parent is found as the
        // document with no nom, and stays null if none exists.
        assertEquals(3, docs.size());
        String parentId = null;
        for (DocumentSnapshot doc : docs) {
            if (doc.get("nom") == null) parentId = doc.getId();
        }
        // Every order carries the signed-in uid; the parent has no parent field, each item points
        // at the parent, and the Sac item keeps the Rouge chosen in the options dialog.
        for (DocumentSnapshot doc : docs) {
            assertEquals(uid, doc.get("commercial_id"));
            if (doc.get("nom") == null) assertNull(doc.get("parent"));
            else assertEquals(parentId, doc.get("parent"));
            if ("Sac".equals(doc.get("nom"))) assertEquals("Rouge", doc.get("couleur"));
        }
        // A sent order empties the static cart and closes MainPanier.
        assertTrue(AppConstants.cartItems.isEmpty());
        assertTrue(panier.isFinishing());
    }
}
