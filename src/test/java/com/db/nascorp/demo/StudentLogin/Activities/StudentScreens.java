package com.db.nascorp.demo.StudentLogin.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.List;

/** A student logged in, on a phone-sized screen, with the stand-in serving src/test/resources/student. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class StudentScreens {

    /**
     * The path is relative, so tests must run with the module folder as the working directory.
     */
    protected static final File DATA = new File("src/test/resources/student");

    protected AppDriver app;
    protected LoginDetails login;

    /** The data folder the stand-in serves, and whose login.json is the logged-in user. */
    protected File data() {
        return DATA;
    }

    @Before
    public void logIn() throws Exception {
        // Each test gets a fresh driver and logs in as asha before its own steps. Subclasses may
        // override data() to serve another folder.
        app = new AppDriver(data());
        login = app.logIn("asha", "secret");
    }

    @After
    public void stop() throws Exception {
        // Closing the server after every test keeps one test's server from outliving it.
        app.server.close();
    }

    /** From now on the stand-in answers from the named sub-folder of the data folder. */
    protected void answerFrom(String folder) {
        // Only requests made after this call use the sub-folder, so call it before launching the
        // screen.
        app.server.setDataDir(new File(data(), folder));
    }

    protected static Intent screen(Class<?> type) {
        return new Intent(AppDriver.context(), type);
    }

    /** Turns the screen's month calendar (it opens on the current month) to the given month with its arrows. */
    protected void turnCalendarTo(YearMonth month) {
        // This depends on the real clock. Negative steps mean an earlier month and the left arrow,
        // and zero taps nothing. Example: from March 2026 to July 2026 is 4 taps on the right
        // arrow.
        long steps = ChronoUnit.MONTHS.between(YearMonth.now(), month);
        View arrow = app.current.findViewById(steps < 0 ? R.id.tv_swipe_left : R.id.tv_swipe_right);
        for (long i = 0; i < Math.abs(steps); i++) {
            arrow.performClick();
        }
        app.settle();
    }

    /** Taps a day on a month calendar that shows the day's month: a row a week (Sunday first), under the header rows. */
    protected void tapDay(View calendar, LocalDate day) {
        // getValue runs from Monday 1 to Sunday 7, so % 7 gives the column of the 1st, with Sunday
        // 0 to Saturday 6. Example: 1 July 2026 is a Wednesday (3), so 15 July is cell 3 + 14 =
        // 17.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // This aims at the middle of the cell's column, with the width split into 7. For cell 17
        // that is column 3, at 3.5/7 of the width.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f;
        // The height is split into 7 rows, with two header rows above the weeks. For cell 17, week
        // row 2 sits at 4.5/7 of the height.
        float y = (cell / 7 + 2.5f) * calendar.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 50 ms apart, make a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }

    /** The accounts stored on the device (the local database). */
    protected static List<UserDetails> accounts() throws Exception {
        MyDataSource store = new MyDataSource(AppDriver.context());
        store.open();
        List<UserDetails> accounts = store.getAllUserDetailsData();
        // The store is closed before returning, so the list is read first.
        store.close();
        return accounts;
    }

    /** Stores an account on the device as a login on this school leaves it. */
    protected void storeAccount(String username, String password, int uid, String name, int active) throws Exception {
        UserDetails account = new UserDetails();
        account.setUsername(username);
        account.setPassword(password);
        account.setUid(uid);
        account.setName(name);
        account.setUser_type("student");
        account.setIs_active(active);
        account.setBase_url(app.server.host());
        account.setSchool_name("Green Valley School");
        MyDataSource store = new MyDataSource(AppDriver.context());
        store.open();
        store.insertUserDetailsData(account);
        store.close();
    }

    /** Runs the app until it starts a screen of another app (a page, a file, a picker), and hands back that request. */
    protected Intent nextOutsideRequest() {
        // This gives up after 5 s of wall time and returns null. A caller then fails on the null.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Runs 100 ms of main-looper work so that results posted back from other threads are
            // handled before each check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app.current).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                // A short real pause lets work on other threads progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /** A file on the device, as a picker would offer it. */
    protected static File deviceFile(String name) throws Exception {
        File file = new File(AppDriver.context().getCacheDir(), name);
        // The file holds its own name as content, so it exists and is not empty.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /** Answers the picker the current screen opened with the given file, and hands back what the screen asked for. */
    protected Intent pick(File file) {
        Activity screen = app.current;
        // This throws if the screen started no activity for a result.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.settle();
        return request;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
