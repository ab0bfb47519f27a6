package app.ui;

import android.view.View;

import java.util.Iterator;

public class ReadStatusListener implements c.g.c.p.j {
    public final HomeFragment host;

    public ReadStatusListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void b(Object obj, c.g.c.p.o error) {
        c.g.c.p.c0 querySnapshot = (c.g.c.p.c0) obj;
        if (querySnapshot != null && !querySnapshot.isEmpty()) {
            Iterator<c.g.c.p.b0> it = querySnapshot.iterator();
            // Each document overwrites the visibility, so only the last document's read flag
            // decides it.
            while (it.hasNext()) {
                if (((c.g.c.p.i_2) it.next()).e("read", Boolean.class).booleanValue()) {
                    host.notificationLayout.setVisibility(View.GONE);
                } else {
                    host.notificationLayout.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        // A null or empty snapshot hides the layout. The error argument is never read.
        host.notificationLayout.setVisibility(View.GONE);
    }
}
