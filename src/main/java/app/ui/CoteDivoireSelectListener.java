/*
 * Handles a tap on the Côte d'Ivoire card of the country-selection screen. It turns the previously
 * highlighted card back to white, highlights this card in grey, and records "CoteDivoire" as the
 * chosen country.
 */
package app.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.velritra.PaysScreen;
import com.velritra.R;

public class CoteDivoireSelectListener implements View.OnClickListener {
    
    public final PaysScreen screen;

    public CoteDivoireSelectListener(PaysScreen s) {
        screen = s;
    }

    @Override
    public void onClick(View v) {
        // suivantCard is null before the first country tap, so there is no previous card to reset.
        if (screen.suivantCard == null) {
            screen.suivantCard =  screen.coteCard;
        } else {
            screen.suivantCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.myWhite));
            screen.suivantCard =  screen.coteCard;
        }
        screen.country = "CoteDivoire";
        screen.coteCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.greySelect));
    }
}
