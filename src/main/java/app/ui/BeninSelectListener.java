package app.ui;

import android.view.View;

import com.velritra.PaysScreen;
import com.velritra.R;

public class BeninSelectListener implements View.OnClickListener {
    
    public final PaysScreen screen;

    public BeninSelectListener(PaysScreen s) {
        screen = s;
    }

    @Override
    public void onClick(View v) {
        // Any previous card goes back to white before Benin is highlighted, keeping one selection.
        // A second tap keeps Benin highlighted.
        if (screen.suivantCard == null) {
            screen.suivantCard =  screen.beninCard;
        } else {
            screen.suivantCard.setCardBackgroundColor(b.f.f.a_2.b(screen.getApplicationContext(), R.color.myWhite));
            screen.suivantCard =  screen.beninCard;
        }
        screen.country = "Benin";
        screen.beninCard.setCardBackgroundColor(b.f.f.a_2.b(screen.getApplicationContext(), R.color.greySelect));
    }
}
