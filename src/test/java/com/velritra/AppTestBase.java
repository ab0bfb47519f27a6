package com.velritra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Shared steps of the job tests: a fresh stand-in backend, a saved profile, the main looper. */
public abstract class AppTestBase {

    @Before
    public void resetBackend() {
        FirebaseStandIn.reset();
        app.ui.menu.AppConstants.cartItems.clear();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    /** Writes a document through the stand-in store and waits for it. */
    protected static void seed(String path, Map<String, Object> data) {
        int slash = path.lastIndexOf('/');
        db().collection(path.substring(0, slash)).document(path.substring(slash + 1)).set(data);
        idle();
    }

    /** Saves a profile in "online_user" as the sign-in paths do. */
    protected static void saveProfile(String nom, String phone, String pays, String code) {
        context().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit()
                .putString("nom", nom).putString("phone", phone).putString("pays", pays)
                .putString("code", code).putString("payement", phone).putString("autoLogin", "Users").commit();
    }

    /** Runs what the main looper holds, letting background pages (paging) finish too. */
    protected static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
