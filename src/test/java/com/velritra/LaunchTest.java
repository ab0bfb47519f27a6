/*
 * Checks where the splash screen leads: to the country picker when no profile is saved, and to
 * MainMenu once saveProfile has stored one.
 */
package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the splash opens the country picker on first use, MainMenu once a profile is saved. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    /**
     * The splash posts from a background thread after a delay, so this loop sleeps in real time
     * and drains the main looper until an activity is started or ten seconds pass. On timeout it
     * returns null, which makes the caller's getComponent throw.
     */
    private Intent afterSplash() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash waits two seconds on its own thread, then posts the next screen.
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void firstUseOpensCountryPicker() throws Exception {
        assertEquals(PaysScreen.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void savedProfileOpensMainMenu() throws Exception {
        saveProfile("Kofi", "+22890123456", "Togo", null);
        assertEquals(MainMenu.class.getName(), afterSplash().getComponent().getClassName());
    }
}
