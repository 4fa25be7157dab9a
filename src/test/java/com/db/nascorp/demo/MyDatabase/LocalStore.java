package com.db.nascorp.demo.MyDatabase;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.MyDatabase.Entity.NotificationDetails;
import com.db.nascorp.demo.MyDatabase.Entity.NotificationVoice;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;

import java.util.List;

/** The app's local store as earlier logins and pushes leave it, read and written through MyDataSource. */
public final class LocalStore {

    private LocalStore() {
    }

    /**
     * The password is always "pw-" plus the username; the re-login test expects that value to be
     * sent. An active value of 1 marks the account in use.
     */
    public static void account(String username, String name, int uid, int active, String host) throws Exception {
        UserDetails u = new UserDetails();
        u.setUsername(username);
        u.setPassword("pw-" + username);
        u.setName(name);
        u.setUid(uid);
        u.setUser_type("student");
        u.setClass_section("VII - B");
        u.setIs_active(active);
        u.setBase_url(host);
        u.setSchool_name("Green Valley School");
        MyDataSource store = open();
        store.insertUserDetailsData(u);
        store.close();
    }

    public static void notification(int uid, String title) throws Exception {
        NotificationDetails n = new NotificationDetails();
        n.setUid(uid);
        n.setTitle(title);
        n.setType("hw");
        n.setIs_active(1);
        MyDataSource store = open();
        store.insertNotificationsData(n);
        store.close();
    }

    /** The spoken summary of new notifications (text-to-speech, not run here) switched off for the account. */
    public static void muteReader(int uid) throws Exception {
        NotificationVoice v = new NotificationVoice();
        v.setUid(uid);
        v.setIs_mute("MUTE");
        MyDataSource store = open();
        store.insertNotificationVoiceData(v);
        store.close();
    }

    public static List<UserDetails> accounts() throws Exception {
        MyDataSource store = open();
        List<UserDetails> all = store.getAllUserDetailsData();
        store.close();
        return all;
    }

    public static UserDetails account(int uid) throws Exception {
        MyDataSource store = open();
        List<UserDetails> rows = store.getAllUserDetailsDataByUID(uid);
        store.close();
        // Returns null when no account has the uid.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static int notifications(int uid) throws Exception {
        MyDataSource store = open();
        int n = store.getAllNotificationData(uid).size();
        store.close();
        return n;
    }

    public static String reader(int uid) throws Exception {
        MyDataSource store = open();
        List<NotificationVoice> rows = store.getNotificationVoiceByUid(uid);
        store.close();
        // Returns null when the account has no voice setting stored.
        return rows.isEmpty() ? null : rows.get(0).getIs_mute();
    }

    /**
     * Each helper opens its own store and closes it before returning, so calls can be made in any
     * order.
     */
    private static MyDataSource open() throws Exception {
        MyDataSource store = new MyDataSource(AppDriver.context());
        store.open();
        return store;
    }
}
