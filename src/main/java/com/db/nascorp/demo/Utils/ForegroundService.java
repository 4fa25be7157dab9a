/*
 * Started service that shows a high-importance notification and runs in the foreground under
 * notification id 1. The notification's text is the "inputExtra" string from the start intent.
 * Tapping the notification opens MainActivity. It returns START_NOT_STICKY, so the system does not
 * recreate it after killing its process.
 */
package com.db.nascorp.demo.Utils;

import android.app.Notification;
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

public class ForegroundService extends Service {
    /**
     * Shared with BackgroundService and MyFirebaseMessagingService, so this service can rename the
     * shared channel to "Foreground Service Channel".
     */
    public static final String CHANNEL_ID = "fcm_default_channel";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives null, and the notification then has no body text.
        String input = intent.getStringExtra("inputExtra");

        // Create a notification channel for Android Oreo and above
        createNotificationChannel();

        // Create an intent to open the app when the notification is clicked
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE is required from Android 12; request code 0 reuses one PendingIntent
        // across starts.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // Create a notification
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Foreground Service")
                .setContentText(input)
                .setSmallIcon(R.drawable.app_logo)
                .setContentIntent(pendingIntent)
                .build();

        // Start the service in the foreground
        startForeground(1, notification);

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on every start; creating a channel whose id already exists only updates its name and
     * description, and its importance keeps the value from first creation.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
