package app.ui;

import android.view.View;
import android.widget.Toast;

import com.velritra.R;

public class CommandeLoadCallback implements c.g.c.p.j {
    
    public final OrderFragment owner;

    public CommandeLoadCallback(OrderFragment f) {
        owner = f;
    }
    @Override
    public void b(Object value, c.g.c.p.o error) {
        c.g.c.p.c0 snap = (c.g.c.p.c0) value;
        // An error is shown in a toast.
        if (error != null) {
            Toast.makeText(owner.getContext(), "Erreur: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
        // An empty result shows the empty placeholder. A null snapshot skips that but still hides
        // the spinner.
        if (snap != null && snap.isEmpty()) {
            owner.rootView.findViewById(R.id.llay_empty).setVisibility(View.VISIBLE);
        }
        owner.rootView.findViewById(R.id.progress_bar_bottom).setVisibility(View.GONE);
    }
}
