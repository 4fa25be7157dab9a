/*
 * As a student, the newsletter list loads for student id 501 with the add button hidden. Tapping a
 * card shows its text in a dialog, and downloading its file after confirmation hands the file's
 * web address to another app.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StuNewsLatterTest extends StudentScreens {

    @Test
    public void aNewsletterIsReadAndItsFileOpensFromTheFileHost() {
        app.launch(StuNewsLatterActivity.class);
        assertEquals("501", app.server.last("stuNewsLetters").fields.get("sid"));
        // The add button is not for students, so it must stay gone on this login.
        assertEquals(View.GONE, app.current.findViewById(R.id.floating_action_button).getVisibility());
        assertTrue(app.visibleTexts().containsAll(List.of("July newsletter", "2026-07-01")));

        ((RecyclerView) app.current.findViewById(R.id.mRecyclerNewsLetters)).getChildAt(0).findViewById(R.id.cv_card_main).performClick();
        app.settle();
        assertTrue(app.visibleTexts().contains("Sports day results and the new library wing."));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_downloadFile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // The file opens outside the app, so the test waits for a started intent rather than a new
        // screen.
        Intent file = nextOutsideRequest();
        assertEquals("https://files.school.example/news/july.pdf", file.getDataString());
    }
}
