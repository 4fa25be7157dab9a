/*
 * Checks and requests the runtime notification permission. Below API 33 the check always answers
 * true and the request does nothing, and the short-circuit keeps the permission check off older
 * releases.
 */
package com.db.nascorp.demo.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Android 13 (API 33) and later ask the user before an app may post notifications (POST_NOTIFICATIONS).
 */
public class NotificationPermissionHelper {

    /**
     * The activity compares this code in onRequestPermissionsResult to pick out the user's answer
     * to this request.
     */
    public static final int REQUEST_CODE_NOTIFICATION = 1101;

    public static boolean isNotificationPermissionAllowed(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION);
        }
    }
}
