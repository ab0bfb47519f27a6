/*
 * Hosts the main menu screen. onCreate resets AppConstants.menuItems, loads the saved session
 * through AppConstants.loadSession, publishes itself in the static instance field and places a
 * HomeFragment in the menu frame. showHome is the only code here that fills the frame, and
 * onBackPressed finds its fragment by the "HOME" tag it uses. When that fragment is visible, back
 * asks before closing the app; otherwise it swaps the home fragment back in.
 */
package com.velritra;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ui.HomeFragment;
import app.ui.menu.AppConstants;
import app.util.StatusBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public class MainMenu extends AppCompatActivity {

    public static MainMenu instance;
    public FirebaseAuth auth;
    public BottomNavigationView bottomNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        StatusBar.applyColor(this);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // A fresh list is assigned before loadSession runs, so each creation starts from an empty
        // menu list.
        AppConstants.menuItems = new ArrayList<>();
        AppConstants.loadSession(this);

        FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        // Public and static, so other classes can reach the most recently created menu activity.
        instance = this;
        showHome();

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning false means the tapped item is not shown as selected.
                return false;
            }
        });
    }

    public final void showHome() {
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replaces the content of the menu frame
        transaction.replace(R.id.frame_main_menu, homeFragment, "HOME");
        // commit is asynchronous, so the fragment is attached after this method returns, not
        // during it.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HOME");
        // home fragment is added, not hidden and its view is shown on screen
        if (homeFragment != null && homeFragment.isAdded() && !homeFragment.isHidden()
                && homeFragment.getView() != null && homeFragment.getView().getWindowToken() != null
                && homeFragment.getView().getVisibility() == View.VISIBLE) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Quitter l'application");
            builder.setMessage("Etes vous sure de vouloir fermer l'application ?");
            builder.setPositiveButton("Fermer", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // A null listener lets "Non" simply dismiss the dialog; super.onBackPressed is not
            // called in this method, so only "Fermer" finishes the activity.
            builder.setNegativeButton("Non", null);
            builder.show();

        } else showHome();
    }
}
