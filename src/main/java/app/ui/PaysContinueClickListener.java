/*
 * Moves from country selection to login. Without a chosen country it shows a toast and stays on
 * the screen; otherwise it opens LoginScreen with the country as the "pays" extra and finishes the
 * country screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velritra.LoginScreen;
import com.velritra.PaysScreen;
import com.velritra.R;

public class PaysContinueClickListener implements View.OnClickListener {

    private final PaysScreen activity;

    public PaysContinueClickListener(PaysScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.country == null) {
            Toast.makeText(activity, "Veuillez sélectionner votre pays...", Toast.LENGTH_SHORT).show();
        } else {
            // The connection label is hidden and the progress bar shown while the login screen
            // starts.
            activity.findViewById(R.id.tv_connection).setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            Intent intent = new Intent(activity.getApplicationContext(), LoginScreen.class);
            intent.putExtra("pays", activity.country);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
