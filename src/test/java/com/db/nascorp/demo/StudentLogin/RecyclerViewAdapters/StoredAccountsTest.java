/*
 * Covers the stored-accounts dialog opened from the dashboard avatar. Switching to another stored
 * account logs it in and reopens the dashboard as that account. Removing an inactive account logs
 * it out and deletes its local rows, and the active account cannot be removed. A switch to a
 * school that cannot be reached leaves the active school in place. Setup stores two accounts with
 * the first one active, launches the dashboard as that account, opens the dialog and keeps its
 * list for row().
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.MyDatabase.LocalStore;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The stored-accounts dialog off the dashboard avatar (AdapterForMultipleAccount): switching and removing accounts. */
@RunWith(RobolectricTestRunner.class)
public class StoredAccountsTest {

    private AppDriver app;
    /**
     * The rows of the accounts dialog. A test that reopens the dialog must reassign this field, or
     * row() keeps reading the old list.
     */
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/core"));
        // The intent is built first, but the dashboard is launched only after both accounts are
        // stored, so the dialog lists both.
        Intent dashboard = new Intent(AppDriver.context(), DashboardActivity.class)
                .putExtra("LoginDetails", app.logIn("asha", "pw-asha"));
        // The fourth argument matches the is_active values asserted later: 1 for this account, 0
        // for the second.
        LocalStore.account("asha", "Asha Verma", 41, 1, app.server.host());
        LocalStore.account("ravi", "Ravi Verma", 42, 0, app.server.host());
        LocalStore.muteReader(41);
        app.launch(dashboard);
        app.current.findViewById(R.id.iv_CircularImageViewMultipleAccount).performClick();
        app.settle();
        // row() indexes laid-out children, so in this setup row 0 is the active account and row 1
        // is the other one.
        list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_multiple_user);
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private View row(int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    @Test
    public void tappingAnotherStoredAccountLogsItInAndReopensTheDashboardAsIt() throws Exception {
        assertTrue(app.visibleTexts().contains("Asha Verma") && app.visibleTexts().contains("Ravi Verma"));
        // From here on the server answers from the other-account folder, so the login and the
        // dashboard reflect the second account.
        app.server.setDataDir(new File("src/test/resources/core/other-account"));
        // The base URL is set to a wrong host first. The switch still reaches the server, which
        // shows it does not depend on the URL already set.
        Api.BASE_URL_After_Login = "https://stale.example";
        row(1, R.id.ll_parent).performClick();
        app.settle();

        assertEquals("ravi", app.server.last("login").fields.get("un"));
        assertEquals("1", app.server.last("login").fields.get("sh"));
        assertTrue(app.current instanceof DashboardActivity);
        assertTrue(app.visibleTexts().contains("Ravi Verma"));
        // The switched-to account's uid and password replace the saved login details.
        SharedPreferences login = AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        assertEquals(42, login.getInt("uid", 0));
        assertEquals("pw-ravi", login.getString("Password", ""));
        // Only one account is active after the switch: the old one drops to 0 and the new one
        // rises to 1.
        assertEquals(0, LocalStore.account(41).getIs_active());
        assertEquals(1, LocalStore.account(42).getIs_active());
    }

    @Test
    public void removingAnInactiveAccountLogsItOutAndDeletesItsRows() throws Exception {
        // Adds a notification row for the account about to be removed, so that deleting its rows
        // can be checked.
        LocalStore.notification(42, "Maths worksheet");
        row(1, R.id.ll_cross).performClick();
        // Removal goes through a confirm dialog, and nothing is sent until confirm_button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        app.settle();

        assertEquals("ravi", app.server.last("logout").fields.get("un"));
        // The logout carries the removed account's own credentials, not those of the active
        // account.
        assertEquals("pw-ravi", app.server.last("logout").fields.get("pwd"));
        assertNull(LocalStore.account(42));
        assertEquals(0, LocalStore.notifications(42));
        assertEquals(1, LocalStore.accounts().size());
        assertEquals(app.current.getString(R.string.account_removed_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theActiveAccountIsNotRemoved() throws Exception {
        row(0, R.id.ll_cross).performClick();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertEquals(app.current.getString(R.string.first_active_another_account), ShadowToast.getTextOfLatestToast());
        // No confirm dialog opens for the active account, so the latest dialog is still the list
        // and has no confirm_button.
        assertNull(latest.findViewById(R.id.confirm_button));
        assertNull(app.server.last("logout"));
        assertEquals(2, LocalStore.accounts().size());
    }

    @Test
    public void aSwitchToAnAccountWhoseSchoolCannotBeReachedKeepsTheActiveAccountsSchool() throws Exception {
        // Dismisses the open dialog so the list read next comes from a reopened dialog that
        // includes the third account.
        ShadowDialog.getLatestDialog().dismiss();
        // Nothing is expected to answer on port 1 of localhost, so logging in to this school
        // fails.
        LocalStore.account("meera", "Meera Verma", 43, 0, "localhost:1");
        app.current.findViewById(R.id.iv_CircularImageViewMultipleAccount).performClick();
        app.settle();
        list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_multiple_user);
        row(2, R.id.ll_parent).performClick();
        app.settle();

        SharedPreferences school = AppDriver.context().getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
        // After the failed switch, the stored school and the Api base URL still point at the fake
        // server, and the first account stays active.
        assertEquals(app.server.host(), school.getString("BaseURL", ""));
        assertEquals("https://" + app.server.host(), Api.BASE_URL_After_Login);
        assertEquals(1, LocalStore.account(41).getIs_active());
    }
}
