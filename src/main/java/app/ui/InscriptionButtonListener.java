/*
 * Thin click handler that hands its registration screen to InscriptionScreen.showGoogleDialog;
 * building the dialog and checking the input happen there and in InscriptionVerifyListener.
 */
package app.ui;

import android.view.View;

import com.velritra.InscriptionScreen;

/**
 * The Google button of the registration screen: first asks the inscription ID and payment number
 * that a Google account does not supply.
 */
public class InscriptionButtonListener implements View.OnClickListener {

    public final InscriptionScreen screen;

    public InscriptionButtonListener(InscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        InscriptionScreen.showGoogleDialog(screen);
    }
}
