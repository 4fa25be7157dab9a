/*
 * Static helpers shared by the admin screen tests. They log in and tap a dashboard tile, register
 * a camera app, find a laid-out list row, return the latest dialog and press its confirm button,
 * and find a fragment's view. The class holds no state of its own: the driver passed in and
 * Robolectric's shadows carry it.
 */
package com.db.nascorp.demo.AdminLogin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Small test helpers for the admin screens: dashboard tiles, list rows, the dialog on top, a fragment's view. */
public final class Screen {

    private Screen() {
    }

    /** Logs in with the data folder's answer, opens the dashboard as the login does and taps the tile named so. */
    public static void openTile(AppDriver app, String tile) throws Exception {
        // The credentials are fixed. The returned details are handed to the dashboard as its
        // LoginDetails extra.
        LoginDetails details = app.logIn("ravi", "secret");
        app.launch(new Intent(AppDriver.context(), DashboardActivity.class).putExtra("LoginDetails", details));
        RecyclerView tiles = app.current.findViewById(R.id.rv_forDashboardIcons);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling the looper lays the row out, since findViewByPosition only
            // returns attached views; without this, later tiles would come back null.
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View child = tiles.getLayoutManager().findViewByPosition(i);
            if (tile.equals(((TextView) child.findViewById(R.id.tv_dashboard)).getText().toString())) {
                child.findViewById(R.id.cv_dashboard).performClick();
                app.settle();
                return;
            }
        }
        // Reached only when no tile's label equals the name exactly, including case and spacing.
        throw new AssertionError("no tile " + tile);
    }

    /** A device with a camera app, and the app allowed to use the camera. */
    public static void installCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit activity starts only resolve to filters that carry the default category, so
        // without it the camera intent would find no activity.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(camera);
        packages.addIntentFilterForActivity(camera, capture);
    }

    /**
     * Returns the view at a list position, or null when that position is not laid out, so callers
     * should ask only for rows that are on screen.
     */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Returns the dialog Robolectric saw shown most recently. Tests call it again after each step
     * that opens a new dialog.
     */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps "Yes"/"OK" on the SweetAlert dialog showing on top. */
    public static void confirm() {
        dialog().findViewById(R.id.confirm_button).performClick();
    }

    /**
     * Returns the view of the first attached fragment that is an instance of the given type,
     * subclasses included, or null if there is none. The result is also null while the fragment
     * has not yet created its view.
     */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }
}
