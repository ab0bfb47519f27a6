package app.ui;

import android.view.View;

import com.velritra.PaysScreenChange;
import com.velritra.R;

import b.f.f.a_2;

/**
 * Selects Togo: any previously selected card goes back to white, then Togo turns grey and sets
 * pays.
 */
public class TogoCardListener implements View.OnClickListener {

    public final PaysScreenChange screen;

    public TogoCardListener(PaysScreenChange screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // On the first selection there is no previous card to reset.
        if (screen.suivantCard == null) {
            screen.suivantCard = screen.togoCard;
        } else {
            screen.suivantCard.setCardBackgroundColor(a_2.b(screen.getApplicationContext(), R.color.myWhite));
            screen.suivantCard = screen.togoCard;
        }
        screen.pays = "Togo";
        screen.togoCard.setCardBackgroundColor(a_2.b(screen.getApplicationContext(), R.color.greySelect));
    }
}
