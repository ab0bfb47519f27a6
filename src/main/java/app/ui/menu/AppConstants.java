/*
 * Holds app-wide static state that screens read directly: the profile loaded from preferences, the
 * cart lines and the menu entries.
 */
package app.ui.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.velritra.model.Panier;
import com.velritra.model.Personnel;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens: the signed-in profile, the cart and the menu list.
 */
public final class AppConstants {

    /**
     * This stays null until loadSession runs, so every caller of getPays() on it depends on
     * loadSession having run first.
     */
    public static Personnel currentUser;

    /**
     * Both lists start empty and live as long as the process, so their contents outlast any single
     * screen.
     */
    public static List<Panier> cartItems = new ArrayList<>();

    public static List<Object> menuItems = new ArrayList<>();

    /**
     * Loads the profile that the sign-in paths saved in the "online_user" preferences. A key that
     * was never written leaves its field null.
     */
    public static void loadSession(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("online_user", Context.MODE_PRIVATE);
        Personnel user = new Personnel();
        user.setNom(preferences.getString("nom", null));
        user.setPhone(preferences.getString("phone", null));
        user.setPays(preferences.getString("pays", null));
        user.setNomCode(preferences.getString("nomCode", null));
        user.setCode(preferences.getString("code", null));
        user.setPayement(preferences.getString("payement", null));
        user.setOrigin(preferences.getString("origin", null));
        // A new object replaces the old one, so references taken before this call keep the
        // previous profile.
        currentUser = user;
    }
}
