/*
 * Handles a tap on the Benin card of the country-selection screen. It turns the previously
 * highlighted card back to white, highlights the Benin card in grey, and records "Benin" as the
 * screen's chosen country.
 */
package app.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.velritra.PaysScreen;
import com.velritra.R;

public class BeninSelectListener implements View.OnClickListener {
    
    public final PaysScreen screen;

    public BeninSelectListener(PaysScreen s) {
        screen = s;
    }

    @Override
    public void onClick(View v) {
        // suivantCard is null before the first country tap, so there is no earlier card to turn
        // back to white.
        if (screen.suivantCard == null) {
            screen.suivantCard =  screen.beninCard;
        } else {
            screen.suivantCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.myWhite));
            screen.suivantCard =  screen.beninCard;
        }
        screen.country = "Benin";
        screen.beninCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.greySelect));
    }
}
