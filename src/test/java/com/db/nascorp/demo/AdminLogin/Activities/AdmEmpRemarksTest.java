/*
 * Robolectric tests for staff remarks against the admin fixtures. The admin lists remarks and adds
 * one through AdmAddEmpRemarksActivity, and a teacher replies to a remark. Spinner positions are
 * chosen on screen, but the checks are on the ids the server receives.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdmEmpRemarksTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    @Test
    public void theAdminSeesTheRemarksAndAddsOneOnAnEmployee() throws Exception {
        openTile(app, "Staff Remarks");
        // The date badge is a single text with a line break, day above month, so it is matched as
        // "04\nMay".
        assertTrue(app.visibleTexts().containsAll(List.of("Type : Appreciation", "Category : Punctuality", "By : Principal", "To : Meera Iyer", "04\nMay")));

        app.current.findViewById(R.id.mFloatingActionButton).performClick();
        app.settle();
        assertTrue(app.current instanceof AdmAddEmpRemarksActivity);
        ((Spinner) app.current.findViewById(R.id.spin_employee)).setSelection(2);
        ((Spinner) app.current.findViewById(R.id.spin_remarks_type)).setSelection(1);
        ((Spinner) app.current.findViewById(R.id.spin_category)).setSelection(1);
        ((Spinner) app.current.findViewById(R.id.spin_givenBy)).setSelection(1);
        ((EditText) app.current.findViewById(R.id.et_remarks)).setText("Led the science fair");
        app.current.findViewById(R.id.btn_save).performClick();
        app.settle();

        // The ids sent come from the items at the chosen positions, not from the positions
        // themselves: employee position 2 gives 22, type 1 gives 1, category 1 gives 7 and
        // given-by 1 gives 21.
        Map<String, String> sent = app.server.last("addEmployeeRemarks").fields;
        assertEquals("22", sent.get("empId"));
        assertEquals("1", sent.get("typeId"));
        assertEquals("7", sent.get("categoryId"));
        assertEquals("21", sent.get("givenById"));
        assertEquals("Led the science fair", sent.get("remarks"));
        assertTrue(app.current instanceof AdmEmpRemarksActivity);
    }

    @Test
    public void anEmployeeRepliesToARemarkWithALongPress() throws Exception {
        app.logIn("ravi", "secret");
        // UserType is overwritten to teacher after logging in as ravi and before the launch, so
        // the screen opens in its non-admin mode.
        AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit().putString("UserType", "teacher").commit();
        app.launch(AdmEmpRemarksActivity.class);
        // A teacher gets no add button; the reply path below is what remains.
        assertEquals(View.GONE, app.current.findViewById(R.id.mFloatingActionButton).getVisibility());

        // A long press on the first remark card opens the reply dialog, whose text box and save
        // button are used next; the reply is sent for remark 55.
        row(app.current.getWindow().getDecorView(), R.id.mRecyclerEmpRemarks, 0).findViewById(R.id.cv_remarks).performLongClick();
        ((EditText) dialog().findViewById(R.id.et_remarks)).setText("Thank you");
        dialog().findViewById(R.id.btn_save).performClick();
        app.settle();

        Map<String, String> sent = app.server.last("updEmpRemarksReply").fields;
        assertEquals("55", sent.get("remarkId"));
        assertEquals("Thank you", sent.get("reply"));
    }
}
