/*
 * Finishes the InscriptionScreen activity it was built with when the bound view is clicked.
 */
package app.ui;

import android.view.View;

import com.velritra.InscriptionScreen;

public class InscriptionCloseListener implements View.OnClickListener {

    public final InscriptionScreen screen;

    @Override
    public void onClick(View view) {
        screen.finish();
    }

    public InscriptionCloseListener(InscriptionScreen screen) {
        this.screen = screen;
    }
}
