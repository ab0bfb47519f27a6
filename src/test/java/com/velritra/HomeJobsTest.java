/*
 * Covers the home screen and the browsing screens it opens: slider, fixed categories, latest
 * shops, paged product list, search, notification badge, back handling and the new-version check.
 * Products and shops are written under the Togo paths, MainMenu is built after saveProfile, and
 * each tap's started intent is read with next and often built with open to check the screen behind
 * it. row lays a RecyclerView out so positions can be read, and count reads its adapter size.
 */
package com.velritra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderViewPager;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Jobs 8, 10-13: home, categories, shops, products of a category or shop, search. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {

    /**
     * Pairs alternating String keys and values; an odd count throws and a repeated key keeps its
     * last value.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Writes without waiting, so callers idle before reading; prix is 12500 + i and timestamp i,
     * so a higher i sorts newer, and nom_search holds the tokens produit and p<i>.
     */
    static void product(int i, String cat, String shop) {
        db().collection("Togo/Produit/List").document("p" + i).set(map("id", "p" + i, "nom", "Produit " + i,
                "prix", 12500 + i, "commission", 1500, "timestamp", (long) i, "categorie", Arrays.asList(cat),
                "boutiqueId", shop, "nom_search", Arrays.asList("produit", "p" + i)));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().replace('\u202f', ' ').replace('\u00a0', ' ');
    }

    /**
     * Returns the laid-out row view at pos, or null if that position is not laid out.
     */
    static View row(Activity a, int recycler, int pos) {
        RecyclerView rv = a.findViewById(recycler);
        // Exact 1000 by 4000 specs give the list a real size so rows within that height are bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    static int count(Activity a, int recycler) {
        return ((RecyclerView) a.findViewById(recycler)).getAdapter().getItemCount();
    }

    static String signIn() {
        // A signed-in user makes the notification badge and the settings slide reachable in
        // homeBranches.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(FirebaseStandIn.googleIdToken("kofi@x.tg", "Kofi"), null));
        idle();
        return FirebaseStandIn.userIdFor("kofi@x.tg");
    }

    /**
     * Robolectric removes the intent it returns, so each call sees the next one, or null when none
     * is queued.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void home() {
        // Signed out with no code, so product tiles hide the commission and the first slide leads
        // to login.
        saveProfile("Kofi", "+22890123456", "Togo", null);
        for (int i = 1; i <= 21; i++) product(i, "Sport", "b1");
        for (int i = 1; i <= 6; i++) db().collection("Togo/Boutique/BoutiqueCollection").document("b" + i)
                .set(map("id", "b" + i, "nom", "Boutique " + i, "timestamp", (long) i));
        seed("Togo/Slide/Image/Link", map("slide1", "a", "slide2", "b", "slide3", "c", "slide4", "d", "slide5", "e"));
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        // slider
        RecyclerView slides = (RecyclerView) ((CardSliderViewPager) menu.findViewById(R.id.viewPager)).pager.getChildAt(0);
        // Five links give five slides; a Glide target tag on the first image shows a load was
        // started for it.
        assertEquals(5, slides.getAdapter().getItemCount());
        View slide = slides.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view);
        assertNotNull(slide.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // seven fixed categories; tile opens its products
        assertEquals(7, count(menu, R.id.recycler_categorie_populaire));
        // Position 4 of the seven fixed categories is Sport, and its tile starts a screen with
        // that category extra.
        View cat = row(menu, R.id.recycler_categorie_populaire, 4);
        assertEquals("Sport", text(cat, R.id.tv_nom));
        cat.findViewById(R.id.rl_click).performClick();
        assertEquals("Sport", next(menu).getStringExtra("categorie"));
        // latest five shops, newest first; a tile opens that shop's products
        assertEquals(5, count(menu, R.id.recycler_marque_populaire));
        View shop = row(menu, R.id.recycler_marque_populaire, 0);
        assertEquals("Boutique 6", text(shop, R.id.tv_text1));
        shop.findViewById(R.id.llay_click).performClick();
        assertEquals("b6", next(menu).getStringExtra("categorieMarketId"));
        // products newest first, 20 then the rest with "more"
        assertEquals(20, count(menu, R.id.recycler_produit));
        View p = row(menu, R.id.recycler_produit, 0);
        assertEquals("Produit 21", text(p, R.id.tv_text0));
        assertEquals("12 521 FCFA", text(p, R.id.tv_text2));
        assertEquals(View.GONE, p.findViewById(R.id.tv_text3).getVisibility());
        View more = menu.findViewById(R.id.iv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        idle();
        assertEquals(21, count(menu, R.id.recycler_produit));
        assertEquals(View.GONE, more.getVisibility());
        // search bar, second slide, WhatsApp
        menu.findViewById(R.id.llay_search).performClick();
        // The search bar starts MainProduitSearch and the second slide opens the Promotion
        // category.
        assertEquals(MainProduitSearch.class.getName(), next(menu).getComponent().getClassName());
        menu.findViewById(R.id.cv_slide2).performClick();
        assertEquals("Promotion", next(menu).getStringExtra("categorie"));
        menu.findViewById(R.id.iv_contact).performClick();
        // The contact icon starts a chooser whose wrapped intent carries the chat link.
        Intent chooser = next(menu);
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().toString().startsWith("https://api.whatsapp.com/send"));
        // menu sheet
        menu.findViewById(R.id.iv_menu).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // first slide: signed out -> in-menu login
        menu.findViewById(R.id.cv_slide1).performClick();
        idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.frame_main_menu) instanceof app.ui.LoginFragment);
        // Back away from home goes home; on home it asks, "Fermer" quits
        menu.onBackPressed();
        idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.frame_main_menu) instanceof app.ui.HomeFragment);
        menu.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(menu.isFinishing());
    }

    /** Starts MainMenu (which loads the profile) and returns it, with three Sport products of shop b1. */
    static MainMenu home(String code) {
        // Profile first, then three Sport products of b1 and one Voiture of b2, then the menu, so
        // its page holds 4 products.
        saveProfile("Kofi", "+22890123456", "Togo", code);
        for (int i = 1; i <= 3; i++) product(i, "Sport", "b1");
        product(4, "Voiture", "b2");
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        return menu;
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        Class<Activity> c;
        try {
            // The class to build comes from the intent's component and the intent itself is passed
            // so the screen gets its extras; a class that doesn't load becomes an AssertionError.
            c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        idle();
        return a;
    }

    static void sheet(int id) {
        // Clicks an entry of the menu sheet dialog opened just before.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void categories() {
        MainMenu menu = home(null);
        // Two categories; row 1 is Voiture, and its tile starts MainProduitCategorie with Voiture
        // as categorie.
        seed("Togo/Produit/Categorie/c1", map("nom", "Sport"));
        seed("Togo/Produit/Categorie/c2", map("nom", "Voiture"));
        menu.findViewById(R.id.iv_menu).performClick();
        sheet(R.id.llay_categories);
        Activity screen = open(next(menu));
        // The list belongs to the CategorieFragment placed in frame_main_menu of
        // MainCategorieActivity.
        RecyclerView list = ((app.ui.CategorieFragment) ((MainCategorieActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.frame_main_menu)).recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Voiture", text(row, R.id.tv_nom));
        row.findViewById(R.id.llay_click).performClick();
        Intent products = next(screen);
        assertEquals(MainProduitCategorie.class.getName(), products.getComponent().getClassName());
        assertEquals("Voiture", products.getStringExtra("categorie"));
    }

    @Test
    public void shops() {
        MainMenu menu = home(null);
        // b2 has the later timestamp so it comes first with its lieux, and its shop screen lists
        // only p4, the one product of b2.
        seed("Togo/Boutique/BoutiqueCollection/b1", map("id", "b1", "nom", "Chez Ama", "lieux", "Lomé", "timestamp", 1L));
        seed("Togo/Boutique/BoutiqueCollection/b2", map("id", "b2", "nom", "Auto Plus", "lieux", "Kara", "timestamp", 2L));
        menu.findViewById(R.id.iv_menu).performClick();
        sheet(R.id.llay_boutique);
        View frame = menu.findViewById(R.id.frame_main_menu);
        RecyclerView list = frame.findViewById(R.id.recycler_produit);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Auto Plus", text(row, R.id.tv_text1));
        assertEquals("Kara", text(row, R.id.tv_text3));
        row.findViewById(R.id.llay_click).performClick();
        Activity shop = open(next(menu));
        assertEquals("Auto Plus", ((TextView) shop.findViewById(R.id.tv_categorie)).getText().toString());
        assertEquals(1, count(shop, R.id.recycler_produit));
        assertEquals("Produit 4", text(row(shop, R.id.recycler_produit, 0), R.id.tv_text0));
        // The search icon in the shops frame starts the search screen.
        frame.findViewById(R.id.iv_search).performClick();
        assertEquals(MainProduitSearch.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void productsOfCategory() {
        MainMenu menu = home(null);
        // The Sport tile opens the three Sport products, p3 first at 12 503, and a tile passes its
        // Produit as a serialized extra.
        row(menu, R.id.recycler_categorie_populaire, 4).findViewById(R.id.rl_click).performClick();
        Activity screen = open(next(menu));
        assertEquals(3, count(screen, R.id.recycler_produit));
        View tile = row(screen, R.id.recycler_produit, 0);
        assertEquals("Produit 3", text(tile, R.id.tv_text0));
        assertEquals("12 503 FCFA", text(tile, R.id.tv_text2));
        assertEquals(View.GONE, tile.findViewById(R.id.tv_text3).getVisibility());
        tile.findViewById(R.id.llay_click).performClick();
        Intent detail = next(screen);
        assertEquals(MainProduitDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("p3", ((com.velritra.model.Produit) detail.getSerializableExtra("produit")).getId());
    }

    @Test
    public void commissionShownWithCode() {
        // With code AG01 tiles show the commission 1500 as "commission 1 500 FCFA", on home and on
        // the promotion screen.
        MainMenu menu = home("AG01");
        View p = row(menu, R.id.recycler_produit, 0);
        assertEquals("commission 1 500 FCFA", text(p, R.id.tv_text3));
        menu.findViewById(R.id.cv_slide2).performClick();
        // The Promotion product is written after the tap but before open, so the screen's load
        // finds it.
        product(5, "Promotion", "b1");
        Activity promo = open(next(menu));
        View tile = row(promo, R.id.recycler_produit, 0);
        assertEquals("Produit 5", text(tile, R.id.tv_text0));
        assertEquals(View.VISIBLE, tile.findViewById(R.id.tv_text3).getVisibility());
        assertEquals("commission 1 500 FCFA", text(tile, R.id.tv_text3));
    }

    @Test
    public void search() {
        MainMenu menu = home(null);
        menu.findViewById(R.id.llay_search).performClick();
        MainProduitSearch screen = (MainProduitSearch) open(next(menu));
        // Spaces only are refused with a toast; " P2 " then finds p2, so the query is trimmed and
        // lowercased before matching the nom_search token p2.
        screen.searchEditText.setText("  ");
        screen.searchButton.performClick();
        assertEquals("Renseigner le nom du produit", lastToast());
        screen.searchEditText.setText(" P2 ");
        screen.searchButton.performClick();
        idle();
        idle();
        assertEquals(1, count(screen, R.id.recycler_produit));
        View tile = row(screen, R.id.recycler_produit, 0);
        assertEquals("Produit 2", text(tile, R.id.tv_text0));
        assertTrue(screen.searchEditText.isEnabled());
        tile.findViewById(R.id.llay_click).performClick();
        assertEquals("p2", ((com.velritra.model.Produit) next(screen).getSerializableExtra("produit")).getId());
        // A query with no match gives a toast and restores the input, the search button and the
        // hidden progress bar.
        screen.searchEditText.setText("tablette");
        screen.searchButton.performClick();
        idle();
        idle();
        assertEquals("Aucun produit trouvé dans la base...", lastToast());
        assertTrue(screen.searchEditText.isEnabled());
        assertEquals(View.VISIBLE, screen.searchButton.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void homeBranches() {
        String uid = signIn();
        // An unread notification of this uid shows the badge; marking it read hides it without
        // reopening the menu.
        seed("Togo/Notification/" + uid + "/n1", map("read", false, "timestamp", 1L));
        MainMenu menu = home(null);
        // a short page hides "more"
        assertEquals(4, count(menu, R.id.recycler_produit));
        assertEquals(View.GONE, menu.findViewById(R.id.iv_more).getVisibility());
        // unread badge, hidden once read; the bell opens the notifications
        View badge = menu.findViewById(R.id.rl_notification);
        assertEquals(View.VISIBLE, badge.getVisibility());
        db().collection("Togo/Notification/" + uid).document("n1").update(map("read", true));
        idle();
        assertEquals(View.GONE, badge.getVisibility());
        menu.findViewById(R.id.rl_icon_notification).performClick();
        assertEquals(MainNotification.class.getName(), next(menu).getComponent().getClassName());
        // first slide when signed in: settings
        menu.findViewById(R.id.cv_slide1).performClick();
        idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.frame_main_menu) instanceof app.ui.SettingsFragment);
    }

    @Test
    public void newVersionSendsToStore() {
        // appVersion 4 in the slide document makes MainMenu show the update toast, start the store
        // listing intent and finish.
        seed("Togo/Slide/Image/Link", map("slide1", "a", "appVersion", 4L));
        MainMenu menu = home(null);
        assertEquals("Nouvelle version disponible sur le play Store", lastToast());
        assertEquals("market://details?id=com.velritra", next(menu).getDataString());
        assertTrue(menu.isFinishing());
    }
}
