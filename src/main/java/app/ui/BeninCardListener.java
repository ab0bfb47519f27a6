/*
 * Marks the Benin card as the selected country on the shared PaysScreenChange screen and resets
 * whichever card was selected before to white.
 */
package app.ui;

import android.view.View;

import com.velritra.PaysScreenChange;
import com.velritra.R;

import androidx.core.content.ContextCompat;

public class BeninCardListener implements View.OnClickListener {

    public final PaysScreenChange screen;

    public BeninCardListener(PaysScreenChange screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // This is null only before any card has been chosen, so the first tap has no earlier card
        // to reset.
        if (screen.suivantCard == null) {
            screen.suivantCard = screen.beninCard;
        } else {
            screen.suivantCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.myWhite));
            screen.suivantCard = screen.beninCard;
        }
        screen.pays = "Benin";
        screen.beninCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.greySelect));
    }
}
