package com.db.nascorp.demo.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.MainActivity;
import com.db.nascorp.demo.MyDatabase.LocalStore;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentHomeworkActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A push arriving (MyFirebaseMessagingService) and the screen its notification opens (MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/core"));
        app.logIn("asha", "pw-asha");
        LocalStore.account("asha", "Asha Verma", 41, 1, app.server.host());
        LocalStore.muteReader(41);
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /** Delivers a push as FCM would, and returns the notification the app posts for it. */
    private static Notification receive(String uid, String type, String title, String message) {
        Bundle push = new Bundle();
        push.putString("from", "school-sender");
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", message);
        push.putString("uid", uid);
        push.putString("type", type);
        push.putString("title", title);
        push.putString("message", message);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) AppDriver.context().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    private static Intent tapIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void anInfoPushShowsANotificationWhoseTapOpensTheDashboardWithTheMessage() {
        Notification shown = receive("41", "info", "Holiday", "School closed on Monday");
        assertEquals("School closed on Monday", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tapIntent(shown);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("info", tap.getStringExtra("type"));

        app.launch(tap);
        assertTrue(app.current instanceof DashboardActivity);
        Dialog message = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_subject) != null).findFirst().get();
        assertEquals("Holiday", ((TextView) message.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("School closed on Monday", ((TextView) message.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void aPushForAnotherStoredAccountSwitchesToItAndOpensItsScreen() throws Exception {
        LocalStore.account("ravi", "Ravi Verma", 42, 0, app.server.host());
        app.server.setDataDir(new File("src/test/resources/core/other-account"));
        app.launch(tapIntent(receive("42", "hw", "Homework", "Maths worksheet")));

        assertEquals("ravi", app.server.last("login").fields.get("un"));
        assertEquals("pw-ravi", app.server.last("login").fields.get("pwd"));
        assertTrue(app.current instanceof StudentHomeworkActivity);
        assertEquals(42, AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getInt("uid", 0));
        assertEquals(1, LocalStore.account(42).getIs_active());
        assertEquals(0, LocalStore.account(41).getIs_active());
    }
}
