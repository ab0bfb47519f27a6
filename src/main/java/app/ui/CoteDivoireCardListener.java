/*
 * Marks the Côte d'Ivoire card as the selected country on the shared PaysScreenChange screen,
 * setting pays to "CoteDivoire".
 */
package app.ui;

import android.view.View;

import com.velritra.PaysScreenChange;
import com.velritra.R;

import androidx.core.content.ContextCompat;

public class CoteDivoireCardListener implements View.OnClickListener {

    public final PaysScreenChange screen;

    public CoteDivoireCardListener(PaysScreenChange screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // suivantCard is null only until a first card is chosen; after that it points at the
        // highlighted card, which is reset to white here before being replaced.
        if (screen.suivantCard == null) {
            screen.suivantCard = screen.coteCard;
        } else {
            screen.suivantCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.myWhite));
            screen.suivantCard = screen.coteCard;
        }
        screen.pays = "CoteDivoire";
        screen.coteCard.setCardBackgroundColor(ContextCompat.getColor(screen.getApplicationContext(), R.color.greySelect));
    }
}
