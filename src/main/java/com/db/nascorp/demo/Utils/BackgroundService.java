/*
 * Runs a started service that puts itself in the foreground with an ongoing notification; tapping
 * that notification opens MainActivity. Each start command rebuilds the channel and the
 * notification and calls startForeground again, so repeated starts refresh the same notification
 * id instead of adding new ones. Binding is not supported.
 */
package com.db.nascorp.demo.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.db.nascorp.demo.MainActivity;
import com.db.nascorp.demo.R;

public class BackgroundService extends Service {

    /**
     * Same channel id as ForegroundService and MyFirebaseMessagingService, so all three post into
     * one channel; whichever creates it last sets its visible name and description.
     */
    private static final String NOTIF_CHANNEL_ID = "fcm_default_channel";
    private static final int NOTIF_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundService();
        // The return value is the base Service default, so restart after the process is killed
        // follows the platform default rather than an explicit choice here.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundService() {
        Intent notifIntent = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE is mandatory for PendingIntents from Android 12; with request code 0 a
        // later call for the same intent returns this same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
            this, 0, notifIntent, PendingIntent.FLAG_IMMUTABLE);

        // Create notification channel for Android Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Oreo; older versions ignore the channel id given to the
            // builder below.
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(NOTIF_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Create the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIF_CHANNEL_ID)
            .setOngoing(true)
            .setSmallIcon(R.drawable.app_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Service is running in the background")
            .setContentIntent(pendingIntent);

        // Start the service in the foreground
        startForeground(NOTIF_ID, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes any bind attempt fail, so the service is reachable only by starting
        // it.
        return null;
    }
}
