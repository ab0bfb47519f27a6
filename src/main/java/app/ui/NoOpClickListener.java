/*
 * Click listener whose constructor and onClick ignore their arguments and do nothing.
 */
package app.ui;

import android.view.View;

import com.velritra.MainCommercial;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(MainCommercial mainCategorieActivity) {

    }

    @Override
    public void onClick(View v) {

    }
}
