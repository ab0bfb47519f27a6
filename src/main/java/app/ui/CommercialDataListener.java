package app.ui;

import android.view.View;
import android.widget.Toast;

import com.velritra.MainCommercial;
import com.velritra.R;

public class CommercialDataListener implements c.g.a.a.i.e_2 {
    public final MainCommercial activity;

    public CommercialDataListener(MainCommercial activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object obj) {
        c.g.c.l.q snapshot = (c.g.c.l.q) obj;
        try {
            // Both casts run inside the try, so a field of another type shows a toast instead of
            // crashing.
            Boolean isCommercial = (Boolean) snapshot.b.get("commercial");
            activity.xcode = (String) snapshot.b.get("code");
            // A missing or false flag leaves the views unchanged and loads nothing, but xcode is
            // still set.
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
