/*
 * Reacts to the one-document sales check. Any error is shown as a long notice, an empty result
 * reveals the empty-state layout, and the bottom progress bar is hidden on every event, errors
 * included. This listener never hides the empty layout again.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.util.DialogUtils;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.velritra.MainCommercial;
import com.velritra.R;

public class SalesEventListener implements EventListener<QuerySnapshot> {

    public final MainCommercial commercial;


    @Override
    public void onEvent(QuerySnapshot querySnapshot, FirebaseFirestoreException error) {

        if (error != null)
            Toast.makeText(commercial.getApplicationContext(), DialogUtils.buildMessage("Erreur: ")
                    .append(error.getMessage()).toString(), Toast.LENGTH_LONG).show();

        // querySnapshot is null when an error is reported, and the null test guards that case.
        if (querySnapshot != null && querySnapshot.isEmpty())
            commercial.findViewById(R.id.llay_empty).setVisibility(View.VISIBLE);
        commercial.findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);

    }

    public SalesEventListener(MainCommercial commercial) {
        this.commercial = commercial;
    }
}
