/*
 * Runs the app from SplashScreen under Robolectric. start() polls until the splash has started
 * another activity and builds that activity from the same intent. When the activity is PaysScreen,
 * signInByPhone seeds accounts and data through FirebaseStandIn and Firestore, then clicks through
 * country choice, phone entry and code entry. Backend results arrive as main-looper messages, so
 * every click or write is followed by idling the main looper before anything is read. save() draws
 * each screen reached to a PNG.
 */
package com.velritra.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.FirebaseFirestore;
import com.velritra.PaysScreen;
import com.velritra.R;
import com.velritra.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The start example: plays the host's part. It launches SplashScreen under Robolectric on the
 * stand-in backend, lets the splash time run out, prints the screen it reached and saves a picture
 * of it under target/start/; on first use it then picks Togo and signs in by phone, playing the
 * admin who made the account and the phone that receives the SMS code. Run:
 * mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        save(splash, "SplashScreen");
        Intent next = null;
        // Polls every 100 ms, idling the main looper each round so posted work runs, for at most
        // 20 s (about 200 rounds). getNextStartedActivity hands an intent out only once, so it is
        // kept in next.
        long deadline = System.currentTimeMillis() + 20000;
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("The splash opened no screen within 20 s");
        // The intent names its target only by class name; loading it and checking it is an
        // Activity lets Robolectric build that screen with the intent as its launch intent.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started SplashScreen, reached " + screen.getSimpleName());
        save(reached, screen.getSimpleName());
        // Any other first screen ends the run once its picture is saved.
        if (reached instanceof PaysScreen) {
            signInByPhone(reached);
        }
    }

    /**
     * The data is seeded before any click because the screens read it. The Distributeur document
     * is keyed by the uid from userIdFor, and signing in with +22890123456 later gets the same uid
     * because AuthServer keeps one account per number.
     */
    private static void signInByPhone(Activity pays) throws Exception {
        // The admin's part: an account for +228 90123456 and a product in Togo.
        String uid = FirebaseStandIn.userIdFor("+22890123456");
        set("Togo/UserPhone/List", "90123456", "phone", "90123456");
        set("Togo/Distributeur/List", uid, "nom", "Kofi");
        set("Togo/Produit/List", "p1", "nom", "Radio", "prix", 5000, "commission", 500, "timestamp", 1L);

        // Togo must be selected before cv_suivant is clicked; next() then builds whatever screen
        // that click started.
        pays.findViewById(R.id.cv_togo).performClick();
        pays.findViewById(R.id.cv_suivant).performClick();
        Activity login = next(pays);
        ((EditText) login.findViewById(R.id.et_phone)).setText("90123456");
        login.findViewById(R.id.tv_connection).performClick();
        // Idling lets the code request made by the click complete; lastSmsCode gives null for a
        // number that has not been sent a code yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The phone's part: the SMS code that was sent.
        ((EditText) login.findViewById(R.id.et_codeVerification)).setText(FirebaseStandIn.lastSmsCode("+22890123456"));
        login.findViewById(R.id.cv_valider).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Builds and saves the screen opened after sign-in; the returned activity is not used
        // further.
        next(login);
    }

    /**
     * keyValues alternate key and value: ("nom", "Kofi") gives {nom=Kofi}. An odd count throws
     * ArrayIndexOutOfBoundsException at the last key, and a key that is not a String throws
     * ClassCastException. Idling after set lets the posted write run before the next step.
     */
    private static void set(String collection, String id, Object... keyValues) {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put((String) keyValues[i], keyValues[i + 1]);
        FirebaseFirestore.getInstance().collection(collection).document(id).set(data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the given one opened, prints it and saves its picture. */
    private static Activity next(Activity from) throws Exception {
        // Idling first makes sure activities started by posted work are recorded. If none was
        // started, intent is null and getComponent() throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Reached " + screen.getSimpleName());
        save(reached, screen.getSimpleName());
        return reached;
    }

    /**
     * Measuring and laying out the decor view at exactly 1080×1920 gives it the bitmap's size
     * before draw; the NATIVE graphics mode on the class is what gives the bitmap real pixels.
     */
    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        // mkdirs returns false when target/start already exists, which does no harm here; a PNG of
        // the same name from an earlier run is overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start/" + name + ".png");
    }
}
