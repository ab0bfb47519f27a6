/*
 * Switches the commercial screen to its orders view: retitles it, sets mode 1, hides the total
 * card, resets itemCount to zero and reloads the orders.
 */
package app.ui;

import android.view.View;

import com.velritra.MainCommercial;
import com.velritra.R;

public class CommandesClickListener  implements View.OnClickListener {
    public final MainCommercial commercial;

    public CommandesClickListener(MainCommercial commercial) {
        this.commercial = commercial;
    }

    @Override
    public void onClick(View v) {
        commercial.titleView.setText("X-Commandes");
        commercial.mode = 1;
        commercial.findViewById(R.id.cv_total).setVisibility(View.GONE);

        commercial.itemCount = 0;
        commercial.loadCommandes();
    }
}
