package app.ui;

import android.view.View;

import com.velritra.PaysScreenChange;
import com.velritra.R;

import b.f.f.a_2;

/**
 * Selects Côte d'Ivoire: any previous card goes back to white, then this card turns grey and sets
 * pays.
 */
public class CoteDivoireCardListener implements View.OnClickListener {

    public final PaysScreenChange screen;

    public CoteDivoireCardListener(PaysScreenChange screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.suivantCard == null) {
            screen.suivantCard = screen.coteCard;
        } else {
            screen.suivantCard.setCardBackgroundColor(a_2.b(screen.getApplicationContext(), R.color.myWhite));
            screen.suivantCard = screen.coteCard;
        }
        // The stored value is exactly "CoteDivoire", with no space or apostrophe.
        screen.pays = "CoteDivoire";
        screen.coteCard.setCardBackgroundColor(a_2.b(screen.getApplicationContext(), R.color.greySelect));
    }
}
