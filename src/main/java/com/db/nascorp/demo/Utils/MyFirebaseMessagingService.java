/*
 * Receives Firebase Cloud Messaging messages and turns each into a notification that opens
 * MainActivity with the message fields as extras. onMessageReceived copies the data payload into
 * instance fields. It then takes the notification body, or failing that the data "message", as the
 * display text and hands everything to sendNotification. The fields live on the service instance,
 * so a message with an empty data payload is sent with the values left by the previous one.
 * Notifications are posted under id 0 on "fcm_default_channel".
 */
package com.db.nascorp.demo.Utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.db.nascorp.demo.MainActivity;
import com.db.nascorp.demo.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    final String TAG = "MyFirebaseMsgService";
    /**
     * Shared with BackgroundService and ForegroundService; the last one to create the channel sets
     * its displayed name and description.
     */
    private static final String CHANNEL_ID = "fcm_default_channel";
    private static final String COMM_CHANNEL_ID = "comm";
    private static final String BRD_CAST_CHANNEL_ID = "brdCast";
    private static final String ACTION_CHANNEL_ID = "actions";
    private static final String INFO_CHANNEL_ID = "info";
    private static final String CIR_CHANNEL_ID = "circular";
    private static final String ANN_CHANNEL_ID = "ann";
    private static final String CHANNEL_NAME = "Message Notification";
    private static final String CHANNEL_DESC = "Firebase_Cloud_Messaging";

    /**
     * Hold the latest data payload between calls; fcm_notification becomes "Y" once any payload
     * arrives and is forwarded as an extra.
     */
    private String id = "", title = "", message = "", type = "", fcm_notification = "", channelId;
    private String uid = "";
    private String stuName = "", clsSec = "", imgUrl_old = "", imgUrl_new = "", enrollmentNo="",
                   cls="", sec="", conType="", component="", period="";

    @Override
    public void onNewToken(@NonNull String s) {
        // The refreshed token goes only to the base class; nothing here stores it.
        super.onNewToken(s);
    }

    @SuppressLint("WrongThread")
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Check if message contains a notification payload.

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Present only when the message was sent with a notification block; its body becomes the
        // display text below.
        if (notification != null) {
            Log.e("Message Body", String.valueOf(notification.getBody()));
        }
        // Check if message contains a data payload.
        Log.e("Message data payload: " , remoteMessage.getData().toString());
        // requireNonNull throws when the sender is missing, which ends handling before any
        // notification is built.
        Log.e("From: ", Objects.requireNonNull(remoteMessage.getFrom()));

        if (!remoteMessage.getData().isEmpty()) {
            Log.e("Firebase_12345:", "This is data for Notification.!");
            try {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                // Map.get returns null for an absent key, so a key missing from this payload
                // overwrites the earlier value with null.
                id = remoteMessage.getData().get("id");
                uid = remoteMessage.getData().get("uid");
                title = remoteMessage.getData().get("title");
                message = remoteMessage.getData().get("message");
                type = remoteMessage.getData().get("type");
                fcm_notification = "Y";
                stuName = remoteMessage.getData().get("stuName");
                clsSec = remoteMessage.getData().get("clsSec");
                imgUrl_old = remoteMessage.getData().get("oldImg");
                imgUrl_new = remoteMessage.getData().get("newImg");
                enrollmentNo = remoteMessage.getData().get("enrollmentNo");
                cls = remoteMessage.getData().get("cls");
                sec = remoteMessage.getData().get("sec");
                conType = remoteMessage.getData().get("conType");
                component = remoteMessage.getData().get("component");
                period = remoteMessage.getData().get("period");

            } catch (Exception e){
                e.printStackTrace();
                Log.e("Firebase_12345:", e.getMessage());
            }
        } else{
            Log.e("Firebase_12345:", "This is Empty.!");
        }

        // A message with notification body "Exam tomorrow" and data message "X" shows "Exam
        // tomorrow"; without a notification block it shows "X".
        String msgData = notification != null ? notification.getBody() : message;
        sendNotification(msgData, id, uid, title, message, type, fcm_notification,
                stuName, clsSec, imgUrl_old, imgUrl_new, enrollmentNo, cls, sec, conType,component, period);
    }

    private void sendNotification(String fcm_msg, String id, String uid, String title, String message, String type,
                                  String fcm_notification, String stuName, String clsSec, String imgUrl_old,
                                  String imgUrl_new, String enrollmentNo, String cls, String sec, String conType,
                                  String component, String period) {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP hands the intent to an existing MainActivity on top of the
            // task instead of stacking a new one; NEW_TASK lets it start from outside an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fcm_notification", fcm_notification);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            intent.putExtra("uid", uid);
            intent.putExtra("stuName", stuName);
            intent.putExtra("clsSec", clsSec);
            intent.putExtra("imgUrl_old", imgUrl_old);
            intent.putExtra("imgUrl_new", imgUrl_new);
            intent.putExtra("enrollmentNo", enrollmentNo);
            intent.putExtra("cls", cls);
            intent.putExtra("sec", sec);

            intent.putExtra("conType", conType);
            intent.putExtra("component", component);

            intent.putExtra("period", period);
            // Keeps the low 8 bits of the clock as the request code, range 0 to 255: 1000 ms gives
            // 0x3E8 & 0xFF = 232.
            int notificationId = (int) (System.currentTimeMillis() & 0xff);
            PendingIntent pendingIntent = null;
            // From Android 12 a mutability flag is mandatory, and this branch uses FLAG_MUTABLE;
            // older versions get a one-shot immutable intent that works for a single tap.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent,
                        PendingIntent.FLAG_MUTABLE);

            } else {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }


            // On Oreo and above the channel's settings replace the sound, priority, lights and
            // vibration set on the builder, which take effect only on older versions.
            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

            notificationBuilder.setSmallIcon(R.drawable.app_logo)
                    .setContentText(fcm_msg)
                    .setAutoCancel(true)
                    .setSound(defaultSound)
                    .setContentIntent(pendingIntent);
            notificationBuilder
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_logo))
                    .setColor( ContextCompat.getColor(this,R.color.dark_red))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSmallIcon(R.drawable.app_logo)
                    .setCategory(Notification.CATEGORY_ALARM)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            // The cast is needed because getSystemService(String) returns Object.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Created before notify, since on Oreo and above a notification for a channel that
                // does not exist is not shown; importance cannot change after the channel is first
                // created.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH);

                channel.setDescription(CHANNEL_DESC);
                channel.setShowBadge(true);
                channel.canShowBadge();
                channel.enableLights(true);
                channel.setLightColor(Color.RED);

                channel.enableVibration(true);
                // Durations in milliseconds, alternating wait and vibrate: wait 100, vibrate 200,
                // wait 300, vibrate 400, wait 500.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

                notificationManager.createNotificationChannel(channel);
            }

            // With the fixed id 0, each new message replaces the notification already shown
            // instead of adding another.
            notificationManager.notify(0, notificationBuilder.build());

        } catch (Exception e){
            // Any failure is only printed, and that message then produces no notification.
            e.printStackTrace();
        }
    }
}
