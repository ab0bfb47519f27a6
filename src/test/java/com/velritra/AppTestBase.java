/*
 * Sets up each Robolectric job test: before every test it resets FirebaseStandIn, empties the
 * static cart and routes androidx arch background work to a counted daemon pool. idle then drains
 * the main looper until both that pool and the looper have stayed quiet, which lets seed and the
 * tests read results right after a write or click. saveProfile writes the online_user preferences
 * the sign-in paths produce.
 */
package com.velritra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Shared steps of the job tests: a fresh stand-in backend, a saved profile, the main looper. */
public abstract class AppTestBase {

    /** Background work of the paged lists still running, so that idle() can wait for it. */
    private static final AtomicInteger running = new AtomicInteger();
    /**
     * Daemon threads cannot keep the JVM alive after the tests; the cached pool lets several page
     * loads run at once.
     */
    private static final ExecutorService io = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    @Before
    public void resetBackend() {
        FirebaseStandIn.reset();
        // cartItems is static and outlives each test, so it is cleared to keep carts from leaking
        // between tests.
        app.ui.menu.AppConstants.cartItems.clear();
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                // Counted before the task is queued so idle never sees zero between submit and
                // start; finally decrements even when the task throws.
                running.incrementAndGet();
                io.execute(() -> {
                    try {
                        runnable.run();
                    } finally {
                        running.decrementAndGet();
                    }
                });
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                // Posting instead of running at once leaves the work for idle's looper drain.
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().getThread() == Thread.currentThread();
            }
        });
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
        // The part after the last slash is the document id and the rest the collection path; a
        // path with no slash gives -1 and substring throws.
        db().collection(path.substring(0, slash)).document(path.substring(slash + 1)).set(data);
        idle();
    }

    /** Saves a profile in "online_user" as the sign-in paths do. */
    protected static void saveProfile(String nom, String phone, String pays, String code) {
        // commit writes synchronously so a screen built next sees the profile; payement copies the
        // phone number.
        context().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit()
                .putString("nom", nom).putString("phone", phone).putString("pays", pays)
                .putString("code", code).putString("payement", phone).putString("autoLogin", "Users").commit();
    }

    /** Runs what the main looper holds until the background pages (paging) are done too. */
    protected static void idle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // Stops after three passes in a row with no background task and an idle main looper, or
        // silently after 10 seconds; a finished task may have just posted work back, so one quiet
        // pass is not enough.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set instead of dropping it.
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
