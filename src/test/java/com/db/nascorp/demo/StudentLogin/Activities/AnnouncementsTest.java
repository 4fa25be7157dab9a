package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import org.junit.Test;

import java.util.List;

public class AnnouncementsTest extends StudentScreens {

    @Test
    public void aNoticeIsListedReadAndItsReadingReported() {
        // Mode 1 opens the student view, where the add button is expected to be hidden.
        app.launch(screen(AnnouncementsActivity.class).putExtra("mFromStudentOrTeacher", 1));
        assertEquals("501", app.server.last("stuAnnouncements").fields.get("sid"));
        assertEquals(View.GONE, app.current.findViewById(R.id.floating_action_button).getVisibility());
        assertTrue(app.visibleTexts().containsAll(List.of("12 July 2026", "School closed on Monday")));

        ((RecyclerView) app.current.findViewById(R.id.rv_announcements)).getChildAt(0).findViewById(R.id.cv_announcements).performClick();
        app.settle();
        assertTrue(app.current instanceof AnnouncementDetailsActivity);
        assertTrue(app.visibleTexts().contains("The school stays closed for the local election."));
        assertEquals("17", app.server.last("stuUpdAncRead").fields.get("ancId"));
    }
}
