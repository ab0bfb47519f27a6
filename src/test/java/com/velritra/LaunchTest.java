package com.velritra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the splash opens the country picker on first use, MainMenu once a profile is saved. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void reset() {
        FirebaseStandIn.reset();
    }

    private Intent afterSplash() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstUseOpensCountryPicker() throws Exception {
        assertEquals(PaysScreen.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void savedProfileOpensMainMenu() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit()
                .putString("nom", "Kofi").putString("pays", "Togo").putString("autoLogin", "Users").commit();
        assertEquals(MainMenu.class.getName(), afterSplash().getComponent().getClassName());
    }
}
