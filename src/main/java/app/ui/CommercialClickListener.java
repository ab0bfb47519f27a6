/*
 * A click listener that takes a MainCommercial screen without keeping it and performs no action
 * when clicked.
 */
package app.ui;

import android.view.View;

import com.velritra.MainCommercial;

public class CommercialClickListener implements View.OnClickListener {

    public CommercialClickListener(MainCommercial screen) {
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }
}
