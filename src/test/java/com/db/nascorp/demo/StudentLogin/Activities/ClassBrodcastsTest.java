/*
 * Tests for the class broadcast screens, using the StudentScreens base for launching, fixture
 * switching and the test server. The extra mFromStudentOrTeacher picks which side is calling: 1
 * uses the student endpoints and 3 uses the admin endpoint. The tests check the first page,
 * opening a broadcast, closing of the progress dialog, and the cursor that load more sends.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ClassBrodcastsTest extends StudentScreens {

    @Test
    public void aClassBroadcastIsListedReadAndItsReadingReported() {
        // The screen asks for the first page with cursor "1".
        app.launch(screen(ClassBrodcastsActivity.class).putExtra("mFromStudentOrTeacher", 1));
        assertEquals("1", app.server.last("stuClsBrdMessages").fields.get("cursor"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Field trip forms", "Return the signed forms by Thursday.", "2026-07-09", "Given By : S. Khan")));

        ((RecyclerView) app.current.findViewById(R.id.RV_Classbroadcast)).getChildAt(0).findViewById(R.id.cv_class_broadcast).performClick();
        app.settle();
        assertTrue(app.current instanceof ClassBrodcastsDetailsActivity);
        texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Field trip forms", "By : S. Khan", "Return the signed forms by Thursday.")));
        assertEquals("44", app.server.last("stuUpdClsBrdRead").fields.get("brdId"));
    }

    @Test
    public void anAnswerWithNoBodyClosesTheProgressDialog() {
        // Switching fixtures before launch means the very first answer comes from a folder that
        // does not exist.
        answerFrom("no-such-folder");
        app.launch(screen(ClassBrodcastsActivity.class).putExtra("mFromStudentOrTeacher", 1));
        assertEquals("1", app.server.last("stuClsBrdMessages").fields.get("cursor"));
        // The latest dialog is the progress dialog, and it must be closed even though the answer
        // had no body.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadMoreAsksForTheCursorTheLastAnswerGave() {
        app.launch(screen(ClassBrodcastsActivity.class).putExtra("mFromStudentOrTeacher", 1));
        // Only the load-more requests use the broadcasts-2 answers; each one sends the cursor the
        // previous answer gave, "2" and then "3".
        answerFrom("broadcasts-2");
        RecyclerView list = app.current.findViewById(R.id.RV_Classbroadcast);
        // The load-more control sits in the last child of the list.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_load_more).performClick();
        app.settle();
        assertEquals("2", app.server.last("stuClsBrdMessages").fields.get("cursor"));

        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_load_more).performClick();
        app.settle();
        assertEquals("3", app.server.last("stuClsBrdMessages").fields.get("cursor"));
    }

    @Test
    public void anAdminsLoadMoreAsksForTheNextPageOfTheAdminsBroadcasts() {
        answerFrom("admin-broadcasts");
        // The value 3 makes the screen call the admin broadcast endpoint instead of the student
        // one.
        app.launch(screen(ClassBrodcastsActivity.class).putExtra("mFromStudentOrTeacher", 3));
        RecyclerView list = app.current.findViewById(R.id.RV_Classbroadcast);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_load_more).performClick();
        app.settle();
        assertEquals("2", app.server.last("admGetClsBrdMsg").fields.get("cursor"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
