package com.velritra;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import b.a.k.h_2;
import b.f.f.a_2;
import b.i.a.k;
import b.i.a.r;

import app.ui.CategorieFragment;

/*
 * class MainCategorieActivity
 */

public class MainCategorieActivity extends h_2
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_categorie);

        // couleur de la status bar
        Window w = getWindow();
        // setStatusBarColor exists from API 21; the translucent flag has to be cleared and system
        // bar backgrounds drawn for the color to show.
        if (Build.VERSION.SDK_INT >= 21)
        {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(a_2.b(this, R.color.greyLow));
        }

        CategorieFragment fragment = new CategorieFragment();

        k manager = (k) k();
        r transaction = new b.i.a.a_2(manager);

        transaction.d(R.id.frame_main_menu, fragment);
        transaction.b();

        findViewById(R.id.iv_backButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The back button closes only this activity.
                finish();
            }
        });
    }
}
