package app.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.velritra.model.Panier;
import com.velritra.model.Personnel;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens: the signed-in profile, the cart and the menu list, plus the sign-in
 * helpers. The profile is read under five names that all hold the same object.
 */
public final class AppConstants {

    public static Personnel session, config, settings, currentUser, instance;

    // One cart under two names.
    public static List<Panier> cartItems = new ArrayList<>();
    public static List<Panier> panierItems = cartItems;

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
        session = config = settings = currentUser = instance = user;
    }

    /**
     * The Google account chosen on the sign-in screen, from its activity result.
     */
    @SuppressWarnings("unchecked")
    public static Task<GoogleSignInAccount> getSignInResult(Intent data) {
        return (Task<GoogleSignInAccount>) GoogleSignIn.getSignedInAccountFromIntent(data);
    }

    public static Task<GoogleSignInAccount> signInAccountFromIntent(Intent data) {
        return getSignInResult(data);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
