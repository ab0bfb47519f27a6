/*
 * Shows the category screen: it colours the status bar on newer Android versions, puts a new
 * CategorieFragment into the main frame, and closes itself when the back image is tapped.
 */
package com.velritra;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.CategorieFragment;

/*
 * class MainCategorieActivity
 */

public class MainCategorieActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_categorie);

        // couleur de la status bar
        Window w = getWindow();
        // setStatusBarColor exists only from API 21. The translucent flag is cleared and system
        // bar drawing is enabled so the colour actually shows.
        if (Build.VERSION.SDK_INT >= 21)
        {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.greyLow));
        }

        CategorieFragment fragment = new CategorieFragment();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // replace removes any fragment the frame already holds. The transaction is not added to
        // the back stack, so Back leaves the activity.
        transaction.replace(R.id.frame_main_menu, fragment);
        transaction.commit();

        findViewById(R.id.iv_backButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Ends this activity and returns to the screen below it in the task.
                finish();
            }
        });
    }
}
