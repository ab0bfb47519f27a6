/*
 * Click handler that opens the notification screen from the host fragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velritra.MainNotification;

public class NotificationClickListener implements View.OnClickListener {
    public final HomeFragment host;

    public NotificationClickListener(HomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        // getContext returns null when the fragment is detached, which would make startActivity
        // throw.
        Context context = this.host.getContext();
        context.startActivity(new Intent(context, MainNotification.class));
    }
}
