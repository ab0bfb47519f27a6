/*
 * Marks the Togo card as the selected country on the shared PaysScreenChange screen, setting pays
 * to "Togo".
 */
package app.ui;

import android.view.View;

import com.velritra.PaysScreenChange;
import com.velritra.R;

import androidx.core.content.ContextCompat;

public class TogoCardListener implements View.OnClickListener {

    public final PaysScreenChange screen;

    public TogoCardListener(PaysScreenChange screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.suivantCard == null) {
            screen.suivantCard = screen.togoCard;
        } else {
            // The previous card is reset before suivantCard is replaced, because afterwards the
            // reference to it is lost.
            screen.suivantCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.myWhite));
            screen.suivantCard = screen.togoCard;
        }
        screen.pays = "Togo";
        screen.togoCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.greySelect));
    }
}
