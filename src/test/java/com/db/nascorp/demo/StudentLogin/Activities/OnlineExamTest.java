/*
 * Runs the online exam flow end to end as a student. The exam list loads from the server, and
 * tapping the first exam fetches its questions and opens the assessment screen. One
 * multiple-choice answer and one written answer are given, and submitting through the confirmation
 * dialog sends the answers and closes the exam. Each step is checked against the last request of
 * that name that the driver's server recorded.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class OnlineExamTest extends StudentScreens {

    @Test
    public void theStudentTakesAScheduledExamAndSubmitsTheAnswers() {
        app.launch(OnlineExamActivity.class);
        List<String> texts = app.visibleTexts();
        // Passing the list as the message prints every visible text when an expected one is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("Unit test 2", "Science", "2026-07-20 \n 10:00", "30")));

        RecyclerView exams = app.current.findViewById(R.id.rv_OnlineExam);
        exams.getChildAt(0).findViewById(R.id.cv_circulars).performClick();
        app.settle();
        // The exam id 21 and publish id 8 sent here belong to the tapped first row.
        Map<String, String> asked = app.server.last("getOEExmData").fields;
        assertEquals("21", asked.get("id"));
        assertEquals("8", asked.get("publishId"));
        assertTrue(app.current instanceof OnlineAssessmentActivity);
        assertTrue(app.visibleTexts().contains("1. Which organelle makes food in a leaf? (1)"));

        ((RadioButton) ((RadioGroup) app.current.findViewById(R.id.rg_options)).getChildAt(1)).setChecked(true);
        // The second radio option is chosen before moving on, and its option id 302 is what the
        // saved answer must carry.
        app.current.findViewById(R.id.btn_next).performClick();
        ((EditText) app.current.findViewById(R.id.et_answer)).setText("Oxygen");
        app.current.findViewById(R.id.btn_submit).performClick();
        // Submit only asks for confirmation, so nothing is sent until the dialog's confirm button
        // is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        app.settle();

        // The answers travel as one JSON string in the data field, so it is parsed here to check
        // its parts.
        JsonObject answers = JsonParser.parseString(app.server.last("updOEStuRes").fields.get("data")).getAsJsonObject();
        assertEquals(8, answers.get("publishId").getAsInt());
        assertEquals(302, answers.getAsJsonArray("questions").get(0).getAsJsonObject().get("option_id").getAsInt());
        assertEquals("Oxygen", answers.getAsJsonArray("questions").get(1).getAsJsonObject().get("answer").getAsString());
        assertEquals("21", app.server.last("closeStuOEExam").fields.get("id"));
        // Once the exam is closed, the app returns to the exam list.
        assertTrue(app.current instanceof OnlineExamActivity);
    }
}
