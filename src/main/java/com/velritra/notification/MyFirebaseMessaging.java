/*
 * Turns each incoming Firebase Cloud Messaging data message into a system notification that opens
 * MainMenu when tapped. The message's "title" and "message" entries become the notification's
 * title and text. The code picks a builder by OS version: Android 8 and later post through
 * NotificationHelper's manager on a named channel, and older versions use NotificationCompat and
 * the system NotificationManager. onNewToken does nothing with the new token.
 */
package com.velritra.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.fcm.NotificationHelper;
import com.google.firebase.firestore.FirebaseFirestore;

import com.velritra.MainMenu;
import com.velritra.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

/**
 * The constructor fetches the FirebaseAuth and Firestore instances but keeps neither.
 */
public class MyFirebaseMessaging extends FirebaseMessagingService {
    public MyFirebaseMessaging() {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        FirebaseFirestore.getInstance();

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String rec = remoteMessage.getData().get("reciever");

        if (remoteMessage.getData() != null) {
            // One random id serves both as the PendingIntent request code and as the notify id.
            // Ids span the whole int range, so two messages rarely match, and if they do the later
            // notification replaces the earlier one.
            final int NOTIFY_ID = new Random().nextInt();
            // Android 8 (O) and later require a notification channel, so only this branch passes
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Map<String, String> mapp = remoteMessage.getData();
                // A missing key yields null, which leaves that field of the notification empty.
                String title = mapp.get("title");
                String fragment = mapp.get("type");
                String id = mapp.get("target");
                String body = mapp.get("message");
                String role = mapp.get("role");


                Intent intent = new Intent(this, MainMenu.class);
                // If MainMenu is already in the task, CLEAR_TOP closes the activities above it and
                // brings it forward instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // FLAG_ONE_SHOT lets the tap intent be sent only once; the notification's id as the
                // request code gives each notification its own.
                PendingIntent pIntent = PendingIntent.getActivity(this, NOTIFY_ID, intent, PendingIntent.FLAG_ONE_SHOT);

                // Both branches play the device's default notification sound.
                Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationHelper notificationHelper = new NotificationHelper(this);

                Notification.Builder builder = null;

                // channel "419" is used for the notification
                builder = new Notification.Builder(notificationHelper.getApplicationContext(), "419")
                        .setContentIntent(pIntent)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSound(notificationSoundUri)
                        .setSmallIcon(R.drawable.round)
                        .setAutoCancel(true);

                // The helper's manager posts the notification under NOTIFY_ID; auto-cancel removes
                // it once tapped.
                notificationHelper.getManager().notify(NOTIFY_ID, builder.build());

            } else {
                Map<String, String> mapp = remoteMessage.getData();
                String title = mapp.get("title");
                String fragment = mapp.get("type");
                String id = mapp.get("target");
                String body = mapp.get("message");
                String role = mapp.get("role");


                Intent intent = new Intent(this, MainMenu.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent pIntent = PendingIntent.getActivity(this, NOTIFY_ID, intent, PendingIntent.FLAG_ONE_SHOT);

                Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                // Below Android 8, NotificationCompat ignores the channel argument, so this branch
                // needs no channel.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.round)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSound(notificationSoundUri)
                        .setContentIntent(pIntent);

                // Pre-O notifications go straight through the system notification service.
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(NOTIFY_ID, notificationBuilder.build());

            }
        }
    }

    @Override
    public void onNewToken(String token) {

    }

}
