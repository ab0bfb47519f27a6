/*
 * Context wrapper that, on Android O and later, registers a high-importance notification channel
 * with id 419 when it is constructed. It also fetches the system NotificationManager lazily and
 * hands it to callers.
 */
package app.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationHelper extends ContextWrapper {

    public NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);

        // Notification channels exist only from API 26, so earlier versions skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel =
                    new NotificationChannel("419", "demoshop", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            getManager().createNotificationChannel(channel);
        }
    }

    public NotificationManager getManager() {
        if (manager == null)
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every call, including the one made from the constructor, cancels the notification posted
        // with id 419 before returning the manager.
        manager.cancel(Integer.parseInt("419"));

        return manager;
    }
}
