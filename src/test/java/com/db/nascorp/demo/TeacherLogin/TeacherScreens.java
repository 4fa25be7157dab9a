package com.db.nascorp.demo.TeacherLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** A teacher logged in on the data folder src/test/resources/teacher, who opens screens from the dashboard. */
public abstract class TeacherScreens {

    protected AppDriver app;
    protected LoginDetails login;

    /**
     * Subclasses override this to log in on another data folder; logIn reads it before every test.
     */
    protected String dataFolder() {
        return "src/test/resources/teacher";
    }

    @Before
    public void logIn() throws Exception {
        app = new AppDriver(new File(dataFolder()));
        // Kept so that openTile can hand the same login to the dashboard as its "LoginDetails"
        // extra.
        login = app.logIn("ravi", "secret");
    }

    @After
    public void stop() throws Exception {
        // Every test starts its own server in logIn, so each one must be closed here.
        app.server.close();
    }

    /** The dashboard as the login leaves it, and a tap on the tile named so. */
    protected void openTile(String name) {
        app.launch(new Intent(AppDriver.context(), DashboardActivity.class).putExtra("LoginDetails", login));
        RecyclerView tiles = app.current.findViewById(R.id.rv_forDashboardIcons);
        List<DesktopIcon> icons = login.getData().getdIcons();
        // The dashboard list only lays out the rows near the screen, and row() searches only
        // those. So scroll to the tile's index first. If the name occurs twice, the last match is
        // the one scrolled to.
        for (int i = 0; i < icons.size(); i++) {
            if (icons.get(i).getName().equals(name)) {
                tiles.scrollToPosition(i);
                // Runs the scroll and the re-layout it posts on the main looper before the rows
                // are searched.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        // Throws AssertionError when the tile is still not among the laid-out rows.
        row(tiles, name).findViewById(R.id.cv_dashboard).performClick();
        app.settle();
    }

    /** The shown row of a list that holds the text. */
    protected static View row(RecyclerView list, String text) {
        // Looks only at attached children, so a row scrolled out of view is never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The row holding the text in any list of the current screen, or else of the dialog on top. */
    protected View row(String text) {
        // The screen is searched before the dialog, so a matching row behind an open dialog wins
        // over one in the dialog.
        View found = rowIn(app.current.getWindow().getDecorView(), text);
        if (found == null && ShadowDialog.getLatestDialog() != null) {
            found = rowIn(dialog().getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new AssertionError("no row with " + text);
        }
        return found;
    }

    /** The innermost list row holding the text (a list nested in a row wins over that row). */
    private static View rowIn(View view, String text) {
        // Children are searched before this list's own rows. That way a row of a nested list is
        // returned rather than the outer row that contains it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (holds(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        // Exact, case-sensitive match of the whole text. contentEquals also accepts styled
        // CharSequences.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test when no dialog has been shown since the test began.
        assertNotNull(dialog);
        return dialog;
    }

    /** Clicks a view of the dialog on top. */
    protected void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        app.settle();
    }

    /** Ticks the items in a multiple-choice spinner's list and presses OK. */
    protected void choose(int spinner, String... items) {
        app.current.findViewById(spinner).performClick();
        // Assumes the spinner opens an AlertDialog with a list. Any other dialog fails the cast.
        AlertDialog choice = (AlertDialog) dialog();
        ListView list = choice.getListView();
        for (String item : items) {
            for (int i = 0; i < list.getCount(); i++) {
                // An item not in the list is silently skipped. An entry shown twice is ticked
                // twice.
                if (item.equals(list.getItemAtPosition(i).toString())) {
                    // Each click toggles the tick, so naming the same item twice in items leaves
                    // it unticked.
                    list.performItemClick(list.getChildAt(i), i, i);
                }
            }
        }
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /** Sets the date picker on top to the day (month from 1) and presses OK. */
    protected void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker counts months from 0, so month 1 (January) becomes 0.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /**
     * Moves the calendar to the month and taps the day's cell: weeks start on Sunday under a row of day names, and
     * the library centres cell (column, row) at 40 px in from its top left plus a cell's size per step.
     */
    protected void tapDay(CompactCalendarView calendar, int year, int month, int day) {
        Calendar shown = Calendar.getInstance();
        shown.setTime(calendar.getFirstDayOfCurrentMonth());
        // Signed number of one-month steps. Example: showing March 2026 (MONTH 2), target January
        // 2027: 1*12 + 1 - 1 - 2 = 10 steps right.
        int months = (year - shown.get(Calendar.YEAR)) * 12 + month - 1 - shown.get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(months); i++) {
            if (months > 0) {
                calendar.scrollRight();
            } else {
                calendar.scrollLeft();
            }
        }
        Calendar first = Calendar.getInstance();
        first.set(year, month - 1, 1);
        // Index of the day in a Sunday-first grid, from 0. Example: 1st on a Wednesday
        // (DAY_OF_WEEK 4), day 10 gives 4 - 1 + 9 = 12, which is column 5, week 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // getWidth() / 7 is integer division, so the column width is rounded down.
        float x = 40 + (cell % 7) * (calendar.getWidth() / 7);
        // The + 1 skips the row of day names above the first week.
        float y = 40 + (cell / 7 + 1) * calendar.getHeightPerDay();
        // A down followed by an up 50 ms later at the same point is read as a tap, not a scroll.
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }

    /** A device camera the app may use. */
    protected void allowCamera() {
        // The permission and a resolvable camera activity are both needed, or the capture intent
        // would find no handler. The package name only has to resolve here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(AppDriver.context().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera writes a photo where the app asked and returns. */
    protected void returnPhoto() throws Exception {
        // Fails unless the app's last started activity was an image capture.
        Intent capture = shadowOf(app.current).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photos = AppDriver.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Assumes the output URI's last segment names the file in the app's external Pictures
        // folder. The bytes are not a real JPEG.
        Files.write(new File(photos, out.getLastPathSegment()).toPath(), "jpeg".getBytes());
        shadowOf(app.current).receiveResult(capture, Activity.RESULT_OK, null);
        app.settle();
    }

    /** The system file picker the app started returns a file of that name. */
    protected void returnPickedFile(String name) throws Exception {
        // The file must exist before the result arrives, because the app reads it when handling
        // the result.
        File file = new File(AppDriver.context().getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes());
        Intent picker = shadowOf(app.current).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(app.current).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.settle();
    }

    protected void click(int id) {
        app.current.findViewById(id).performClick();
        app.settle();
    }

    protected void type(int id, String text) {
        ((EditText) app.current.findViewById(id)).setText(text);
    }

    protected Map<String, String> sent(String name) {
        // Only the most recent request of that name is returned; the test fails if none was sent.
        assertNotNull(name + " not sent", app.server.last(name));
        return app.server.last(name).fields;
    }

    /** The text of the snackbar the screen has just been asked to show (before its time runs out). */
    protected String snackbar() {
        // Runs the posted show call so the snackbar view exists in the window.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = app.current.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertNotNull("no snackbar", text);
        return text.getText().toString();
    }

    protected static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
