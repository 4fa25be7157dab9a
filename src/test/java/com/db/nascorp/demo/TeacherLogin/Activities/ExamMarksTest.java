/*
 * Walks the exam marks tile from class section to subject, then to term activity and the student
 * list, asserting at each step the id sent for the next list. enterMarks types marks into one
 * student's row and returns it. save climbs from that row to the view holding the save button.
 * Saving sends every listed student's id and marks as a JSON array, and marks above the activity
 * maximum stop the save with a toast naming the student.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exam marks tile: class section, subject, term activity, then the active students' marks. */
@RunWith(RobolectricTestRunner.class)
public class ExamMarksTest extends TeacherScreens {

    private void tap(String cell) {
        // The clickable part of each row is its ll_parent layout, found through the row's visible
        // text.
        row(cell).findViewById(R.id.ll_parent).performClick();
        app.settle();
    }

    /** Opens the activity's students and types the marks of Kabir Singh; returns his row. */
    private View enterMarks(String marks) {
        openTile("Exam Marks");
        assertTrue(app.current instanceof TchAssessmentActivitiesActivity);
        assertTrue(app.visibleTexts().contains("VII"));
        tap("A");
        assertTrue(app.current instanceof TchAssessmentActivitiesSubjectActivity);
        assertEquals("7", sent("getEmpExmSubjects").get("clsId"));
        assertEquals("71", sent("getEmpExmSubjects").get("secId"));
        tap("Science");
        assertTrue(app.current instanceof TchAssessmentActivitiesTermWiseActivity);
        assertEquals("5", sent("getEmpExmTerms").get("subId"));
        assertTrue(app.visibleTexts().contains("Term 1"));
        // The label carries the activity's maximum of 20, which the refusal test exceeds by typing
        // 21.
        tap("Unit Test 1 (MM : 20)");
        assertTrue(app.current instanceof TchAssessmentStudentListActivity);
        assertEquals("901", sent("getEmpExmStudents").get("actId"));
        View kabir = row("Kabir Singh");
        ((EditText) kabir.findViewById(R.id.et_marks)).setText(marks);
        return kabir;
    }

    private void save(View row) {
        ((View) row.getParent().getParent()).findViewById(R.id.btn_save).performClick();
        app.settle();
    }

    @Test
    public void theActiveStudentsMarksAreSaved() {
        View kabir = enterMarks("18");
        assertTrue(app.visibleTexts().contains("Asha Verma"));
        save(kabir);
        JsonArray students = JsonParser.parseString(app.server.last("updEmpExmStuResult").fields.get("students")).getAsJsonArray();
        // Both students are sent: the untouched one with the fixture's 15, and the edited one with
        // 18.
        assertEquals(2, students.size());
        assertEquals(501, students.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("15", students.get(0).getAsJsonObject().get("marks").getAsString());
        assertEquals(502, students.get(1).getAsJsonObject().get("id").getAsInt());
        assertEquals("18", students.get(1).getAsJsonObject().get("marks").getAsString());
        assertEquals(app.current.getString(R.string.saveSuccessfully), toast());
    }

    @Test
    public void marksAboveTheMaximumAreRefused() {
        save(enterMarks("21"));
        assertEquals("Kabir Singh : max marks 20", toast());
        assertNull(app.server.last("updEmpExmStuResult"));
    }
}
