/*
 * Reads the custom claims of a Firebase ID token result. When the "commercial" claim is true, it
 * shows the commercial section and the bottom progress bar on MainCommercial, saves the session,
 * then calls loadCommandes. The "code" claim is copied into xcode before that check, so it is set
 * for every successful read.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;

import com.velritra.MainCommercial;
import com.velritra.R;

public class CommercialDataListener implements OnSuccessListener<GetTokenResult> {
    public final MainCommercial activity;

    public CommercialDataListener(MainCommercial activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetTokenResult tokenResult) {
        try {
            // A claim of another type makes the cast throw ClassCastException, which the catch
            // turns into a short toast.
            Boolean isCommercial = (Boolean) tokenResult.getClaims().get("commercial");
            activity.xcode = (String) tokenResult.getClaims().get("code");
            // A missing claim gives null, which is treated as false.
            if (isCommercial != null && isCommercial) {
                activity.findViewById(R.id.llay_commercial).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progress_bar_bottom).setVisibility(View.VISIBLE);
                MainCommercial.saveCommercialSession(activity);
                activity.loadCommandes();
            }
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Erreur..." + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
