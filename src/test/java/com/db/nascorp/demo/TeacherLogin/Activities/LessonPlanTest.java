/*
 * Tests the lesson plan tile, where tapping a lesson's card opens a progress sheet. The sheet's
 * text fields, status, delay reason, marks-uploaded choice and test date become one daily progress
 * request. openLesson returns that sheet for the tests to fill. An update with no status is
 * refused by toast with nothing sent, and the filter dialog's class and subject choices reload the
 * lesson list with their ids.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The lesson plan tile: lessons by tab, the class filter, and a lesson's daily progress. */
@RunWith(RobolectricTestRunner.class)
public class LessonPlanTest extends TeacherScreens {

    private Dialog openLesson() {
        openTile("Lesson Plan");
        assertTrue(app.current instanceof TchLessonPlanActivity);
        assertTrue(app.visibleTexts().contains("Class : VII-A"));
        row("Plant cells").findViewById(R.id.cv_card_main).performClick();
        app.settle();
        return dialog();
    }

    @Test
    public void aDelayedLessonsProgressIsSentWithItsReasonAndDates() {
        Dialog sheet = openLesson();
        ((EditText) sheet.findViewById(R.id.et_Progress)).setText("Half done");
        ((EditText) sheet.findViewById(R.id.et_Homework)).setText("Read p. 12");
        ((EditText) sheet.findViewById(R.id.et_ClassWork)).setText("Diagram");
        ((Spinner) sheet.findViewById(R.id.spin_status)).setSelection(2);
        app.settle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_DelayReasons).getVisibility());
        ((Spinner) sheet.findViewById(R.id.spin_DelayReasons)).setSelection(1);
        ((Spinner) sheet.findViewById(R.id.spin_MarksUploaded)).setSelection(1);
        app.settle();
        // This row opens the date picker, and the picked date is sent as day-month-year with
        // dashes.
        sheet.findViewById(R.id.ll_SubDate).performClick();
        pickDate(2026, 7, 21);
        sheet.findViewById(R.id.btn_Update).performClick();
        app.settle();

        Map<String, String> sent = sent("lpDailyProgressAdd");
        // 4401 is the lesson's detail id from the fixture, tying the progress to that lesson.
        assertEquals("4401", sent.get("lp_detail_id"));
        assertEquals("Half done", sent.get("progress"));
        assertEquals("Read p. 12", sent.get("hw_given"));
        assertEquals("Diagram", sent.get("cw_given"));
        assertEquals("3", sent.get("status_id"));
        assertEquals("9", sent.get("delay_reason_id"));
        assertEquals("2", sent.get("marks_uploaded_on_ported"));
        assertEquals("21-7-2026", sent.get("subjective_test_date"));
        assertEquals("Success", toast());
    }

    @Test
    public void progressWithoutAStatusIsRefusedAndNothingIsSent() {
        Dialog sheet = openLesson();
        ((EditText) sheet.findViewById(R.id.et_Progress)).setText("Half done");
        sheet.findViewById(R.id.btn_Update).performClick();
        app.settle();
        assertEquals("Empty Status !!", toast());
        assertNull(app.server.last("lpDailyProgressAdd"));
    }

    @Test
    public void theFilterReloadsTheLessonsOfTheChosenClassAndSubject() {
        openTile("Lesson Plan");
        // The filter opens from the options menu as a dialog.
        shadowOf(app.current).clickMenuItem(R.id.action_filletr);
        Dialog filter = dialog();
        ((Spinner) filter.findViewById(R.id.spin_class)).setSelection(1);
        ((Spinner) filter.findViewById(R.id.spin_subject)).setSelection(1);
        app.settle();
        // Search sits inside the filter dialog, and position 1 of each spinner yields class 7 and
        // subject 5.
        clickInDialog(R.id.btn_search);
        assertEquals("7", sent("lessonList").get("clId"));
        assertEquals("5", sent("lessonList").get("subId"));
    }
}
