/*
 * Feeds pushes straight to the messaging service, reads back the notification it posts, and
 * launches that notification's tap intent to see which screen and dialog come up. Set-up logs in a
 * student on the core data folder, stores that account locally with active flag 1, and calls
 * LocalStore.muteReader(41). The account-switching tests first store a second, inactive account
 * and switch the server's data folder, so the login the app makes on the tap gets that account's
 * data. Teacher pushes carry request details as extra pairs and open an approve/reject dialog.
 */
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
import android.widget.EditText;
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
import java.util.Map;

/** A push arriving (MyFirebaseMessagingService) and the screen its notification opens (MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/core"));
        app.logIn("asha", "pw-asha");
        // The fourth argument is the active flag, and the switch test checks it drops from 1 to 0
        // for this account.
        LocalStore.account("asha", "Asha Verma", 41, 1, app.server.host());
        LocalStore.muteReader(41);
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /** Delivers a push as FCM would, and returns the notification the app posts for it. */
    private static Notification receive(String uid, String type, String title, String message, String... data) {
        // The gcm.n. keys give the message a notification part besides its data, and the data-only
        // test leaves them out.
        Bundle push = new Bundle();
        push.putString("from", "school-sender");
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", message);
        push.putString("uid", uid);
        push.putString("type", type);
        push.putString("title", title);
        push.putString("message", message);
        // Extra data is read as key, value pairs, so callers pass an even count.
        for (int i = 0; i < data.length; i += 2) {
            push.putString(data[i], data[i + 1]);
        }
        // A fresh service is built and created for each push, and its handler is called directly,
        // as FCM would call it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) AppDriver.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0 with no tag.
        return shadowOf(manager).getNotification(0);
    }

    private static Intent tapIntent(Notification notification) {
        // The content intent's saved intent is what a tap on the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** The approve/reject dialog showing, the one with a remarks field. */
    private static Dialog approval() {
        // Chosen by its remarks field among the dialogs still showing, so other open dialogs are
        // passed over.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.et_remarks) != null).findFirst().get();
    }

    @Test
    public void anInfoPushShowsANotificationWhoseTapOpensTheDashboardWithTheMessage() {
        Notification shown = receive("41", "info", "Holiday", "School closed on Monday");
        assertEquals("School closed on Monday", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tapIntent(shown);
        // The tap targets MainActivity, which leads on to the dashboard once launched.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("info", tap.getStringExtra("type"));

        app.launch(tap);
        assertTrue(app.current instanceof DashboardActivity);
        // Found by tv_subject among the showing dialogs, and it carries the push's title and
        // message.
        Dialog message = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_subject) != null).findFirst().get();
        assertEquals("Holiday", ((TextView) message.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("School closed on Monday", ((TextView) message.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void aPushWithOnlyADataPartStillShowsANotificationWithItsMessage() {
        Bundle push = new Bundle();
        push.putString("from", "school-sender");
        push.putString("uid", "41");
        push.putString("type", "info");
        push.putString("title", "Holiday");
        push.putString("message", "School closed on Monday");
        // Without the gcm.n. keys, the notification text has to come from the data message field.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) AppDriver.context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("School closed on Monday", shadowOf(manager).getNotification(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aPushForAnotherStoredAccountSwitchesToItAndOpensItsScreen() throws Exception {
        LocalStore.account("ravi", "Ravi Verma", 42, 0, app.server.host());
        // Switched before the tap, so the login made for the other account is answered from that
        // folder.
        app.server.setDataDir(new File("src/test/resources/core/other-account"));
        app.launch(tapIntent(receive("42", "hw", "Homework", "Maths worksheet")));

        // The tap makes the app log in again as the pushed account.
        assertEquals("ravi", app.server.last("login").fields.get("un"));
        assertEquals("pw-ravi", app.server.last("login").fields.get("pwd"));
        assertTrue(app.current instanceof StudentHomeworkActivity);
        // The switch is saved in the LoginDetails preferences, and the stored active flags swap
        // between the two accounts.
        assertEquals(42, AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getInt("uid", 0));
        assertEquals(1, LocalStore.account(42).getIs_active());
        assertEquals(0, LocalStore.account(41).getIs_active());
    }

    @Test
    public void aWaiverPushIsApprovedWithTheRequestsIdTheTypedRemarksAndTheChosenStatus() throws Exception {
        // This test needs a teacher, so the set-up driver's server is closed and a new driver is
        // started before its own login.
        app.server.close();
        app = new AppDriver(new File("src/test/resources/core/teacher"));
        app.logIn("kiran", "pw-kiran");
        app.launch(tapIntent(receive("51", "wvrReq", "Waiver request", "Waiver for Tuition", "id", "602", "stuName", "Asha Verma",
                "enrollmentNo", "E-501", "cls", "VII", "sec", "B", "component", "Tuition", "period", "Jul")));

        Dialog decide = approval();
        // The title joins name, class - section and enrollment taken from the push data.
        assertEquals("Asha Verma (VII - B)  - E-501", ((TextView) decide.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) decide.findViewById(R.id.et_remarks)).setText("Documents incomplete");
        decide.findViewById(R.id.btn_approve).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("appRejStuFeeWvr").fields;
        assertEquals("602", sent.get("wid"));
        assertEquals("Documents incomplete", sent.get("remarks"));
        // Approve sends statusId 2, together with the request id taken from the push's id field.
        assertEquals("2", sent.get("statusId"));
    }

    @Test
    public void aTeachersPushWhileAStudentIsActiveSwitchesToTheTeacherAndAsksForTheApproval() throws Exception {
        // The teacher account is stored inactive while the student is active, so the tap must
        // switch accounts before showing the approval.
        LocalStore.account("kiran", "Kiran Rao", 51, 0, app.server.host());
        app.server.setDataDir(new File("src/test/resources/core/teacher"));
        app.launch(tapIntent(receive("51", "conReq", "Concession request", "Sibling concession", "id", "501", "stuName", "Asha Verma",
                "enrollmentNo", "E-501", "cls", "VII", "sec", "B", "conType", "Sibling")));

        assertEquals("kiran", app.server.last("login").fields.get("un"));
        assertTrue(app.current instanceof DashboardActivity);
        Dialog decide = approval();
        // The concession dialog shows the push's conType value.
        assertEquals("Sibling", ((TextView) decide.findViewById(R.id.tv_concession_name)).getText().toString());
    }
}
