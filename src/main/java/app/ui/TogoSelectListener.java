/*
 * Marks Togo as the chosen country on the country screen and moves the grey highlight to the Togo
 * card. suivantCard on the activity holds whichever card is currently highlighted, and country
 * holds the choice.
 */
package app.ui;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.velritra.PaysScreen;
import com.velritra.R;

/**
 * Selects Togo as the country and highlights its card.
 */
public class TogoSelectListener implements View.OnClickListener {

    private final PaysScreen activity;

    public TogoSelectListener(PaysScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Before the first selection there is no highlighted card to reset.
        if (activity.suivantCard == null) {
            activity.suivantCard = activity.togoCard;
        } else {
            // The previous card goes back to white, so only one card stays highlighted.
            activity.suivantCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.myWhite));
            activity.suivantCard = activity.togoCard;
        }
        activity.country = "Togo";
        // The grey is applied last. A second tap on Togo therefore first whitens the same card and
        // then greys it again, so it stays selected.
        CardView selectedCard = activity.suivantCard;
        selectedCard.setCardBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.greySelect));
    }
}
