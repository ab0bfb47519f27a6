package com.velritra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash shown for about two seconds before opening MainMenu, or PaysScreen on first use.
 */
public class SplashScreen extends AppCompatActivity {

    public SharedPreferences preferences;
    public Thread timer;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_screen);
        // Lets the splash layout extend under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        try {
            preferences = getSharedPreferences("online_user", MODE_PRIVATE);
        } catch (Exception e){

        }
        final String autoLogin = preferences.getString("autoLogin", null);



        // The wait happens on a background thread so the UI thread is not blocked. wait() must
        // hold the monitor, hence synchronized (this).
        timer = new Thread(){
            public void run(){
                try {
                    synchronized (this){
                        wait(2000);

                        // startActivity and finish are posted to the UI thread. An interrupt
                        // during the wait skips navigation.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Intent i = new Intent(SplashScreen.this, autoLogin != null ? MainMenu.class : PaysScreen.class);
                                startActivity(i);
                                finish();
                            }
                        });

                    }
                }catch(InterruptedException e){ } }
        };

        timer.start(); }

    /**
     * Finishing on pause keeps the splash out of the back stack once MainMenu or another screen
     * covers it; interrupting the timer keeps a splash left early from opening the next screen.
     */
    @Override public void onPause(){
        super.onPause();
        timer.interrupt();
        finish();
    }
}
