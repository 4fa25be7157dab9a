/*
 * Opens the profile tile from the dashboard and checks that the teacher's name, designation and
 * class-teacher line are shown, and that the links request went out with its fixed code. It then
 * opens the links menu, checks that a link row spans at least half the window, taps another link,
 * and asserts that the address loads in the app's own web screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.WebViewActivity;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile tile: the teacher's own details and the school's useful links. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends TeacherScreens {

    @Test
    public void theProfileShowsTheTeacherAndAUsefulLinkOpensInsideTheApp() {
        openTile("Profile");
        assertTrue(app.current instanceof TchProfileActivity);
        assertTrue(app.visibleTexts().contains("Ravi Kumar"));
        assertTrue(app.visibleTexts().contains("TGT"));
        assertTrue(app.visibleTexts().contains("Class Teacher - VII - A"));
        assertEquals("tchPro", sent("getMobAppLinks").get("code"));

        shadowOf(app.current).clickMenuItem(R.id.action_links);
        app.settle();
        // a readable row, not a narrow strip: at least half the screen wide
        assertTrue(row("Staff handbook").getWidth() >= app.current.getWindow().getDecorView().getWidth() / 2);
        // The click goes to the title view inside the row, and settle lets the started screen
        // become current before it is checked.
        row("Exam duty roster").findViewById(R.id.tv_title).performClick();
        app.settle();
        assertTrue(app.current instanceof WebViewActivity);
        WebView page = app.current.findViewById(R.id.webView);
        assertEquals("https://example.org/roster", shadowOf(page).getLastLoadedUrl());
    }
}
