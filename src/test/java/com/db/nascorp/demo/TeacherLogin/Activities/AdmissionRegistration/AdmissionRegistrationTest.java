/*
 * Walks the admission tile. A full save picks an admission code, which loads that code's document
 * list. It then fills the personal, contact and extra sections, attaches a document and confirms.
 * Finally it checks the submitted fields and the receipt shown. The form must refuse to save
 * without a mobile number and must still save when the school defines no extra fields. The list's
 * next page must carry the cursor and the user's credentials.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

/** The admission tile: registrations, and a new registration with a required document and a school field. */
@RunWith(RobolectricTestRunner.class)
public class AdmissionRegistrationTest extends TeacherScreens {

    private void openForm() {
        openTile("Admission");
        assertTrue(app.current instanceof TchAdmissionRegistrationListActivity);
        assertTrue(app.visibleTexts().contains("Neha Gupta"));
        assertTrue(app.visibleTexts().contains("Class : I"));
        // The add button opens the blank form, and each form test starts from here.
        click(R.id.fab_add_registration);
        assertTrue(app.current instanceof TchAdmissionAddNewRegistrationActivity);
    }

    @Test
    public void aRegistrationIsSavedAndItsNumbersShown() throws Exception {
        openForm();
        ((Spinner) app.current.findViewById(R.id.spin_admissionCode)).setSelection(1);
        app.settle();
        assertEquals("3", sent("getDocListOnAdmCode").get("admId"));
        // The section cards are opened in turn before their fields are filled.
        click(R.id.mCardViewPersonalProfile);
        type(R.id.et_StudentName, "Riya Sen");
        click(R.id.tv_DOB);
        pickDate(2019, 5, 4);
        ((Spinner) app.current.findViewById(R.id.spin_Gender)).setSelection(1);
        click(R.id.mCardViewContactInfo);
        type(R.id.et_MobileNo, "98100 00010");
        click(R.id.mCardViewAdditionalInfo);
        // The extra fields are built into a list. The first one is a text field whose hint gives
        // its label.
        RecyclerView fields = app.current.findViewById(R.id.mRecyclerViewCustomFields);
        TextInputLayout city = fields.getChildAt(0).findViewById(R.id.mTextInputLayout);
        assertEquals("Previous school city", city.getHint().toString());
        // This value is sent under the field's key, udf_77, as asserted below.
        city.getEditText().setText("Pune");
        // The attachment icon in the document's row opens the source chooser, and the gallery
        // choice then returns the picked file.
        row("Birth certificate").findViewById(R.id.iv_attachmentDoc).performClick();
        clickInDialog(R.id.iv_choose_gallery);
        returnPickedFile("birth.pdf");
        assertTrue(app.visibleTexts().contains("birth.pdf"));

        click(R.id.btn_save);
        clickInDialog(R.id.confirm_button);
        Map<String, String> sent = sent("addRegFormData");
        assertEquals("3", sent.get("adm_id"));
        assertEquals("Riya Sen", sent.get("name"));
        // Gender spinner index 1 is sent as gender_id 2.
        assertEquals("2", sent.get("gender_id"));
        assertEquals("98100 00010", sent.get("mobile_no"));
        assertEquals("Pune", sent.get("udf_77"));
        // The document's stored reference, which contains servingUrl, is sent under doc__ followed
        // by the document code.
        assertTrue(sent.get("doc__BC").contains("servingUrl"));
        // The reply's numbers are shown in a dialog, and confirming it returns to the list.
        assertTrue(app.visibleTexts().contains("Reg No : R-77 Receipt No : RC-12 Amount : 500"));
        clickInDialog(R.id.confirm_button);
        assertTrue(app.current instanceof TchAdmissionRegistrationListActivity);
    }

    @Test
    public void aRegistrationWithoutTheMobileNumberIsRefused() {
        openForm();
        ((Spinner) app.current.findViewById(R.id.spin_admissionCode)).setSelection(1);
        app.settle();
        type(R.id.et_StudentName, "Riya Sen");
        click(R.id.tv_DOB);
        pickDate(2019, 5, 4);
        ((Spinner) app.current.findViewById(R.id.spin_Gender)).setSelection(1);
        app.settle();
        click(R.id.btn_save);
        // A missing mobile number stops the save at a toast, and no addRegFormData request is
        // made.
        assertEquals("Empty Mobile No. !!", toast());
        assertNull(app.server.last("addRegFormData"));
    }

    @Test
    public void theNextPageIsAskedForWithTheUsersCredentials() {
        openTile("Admission");
        RecyclerView list = app.current.findViewById(R.id.rv_registration);
        // Scrolling to the last row makes the list ask for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle();
        Map<String, String> sent = sent("getAdmRegList");
        assertEquals("2", sent.get("cursor"));
        assertEquals("ravi", sent.get("un"));
        assertEquals("secret", sent.get("pwd"));
        // The next page's rows are appended, bringing the count to 12.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aRegistrationIsSavedWhenTheSchoolHasNoExtraFields() {
        openTile("Admission");
        // Only the form's opening reads the no-custom-fields answers. The folder is switched back
        // at once, so the code selection and the save use the normal answers.
        app.server.setDataDir(new File(dataFolder(), "no-custom-fields"));
        click(R.id.fab_add_registration);
        app.server.setDataDir(new File(dataFolder()));
        ((Spinner) app.current.findViewById(R.id.spin_admissionCode)).setSelection(1);
        app.settle();
        type(R.id.et_StudentName, "Riya Sen");
        click(R.id.tv_DOB);
        pickDate(2019, 5, 4);
        ((Spinner) app.current.findViewById(R.id.spin_Gender)).setSelection(1);
        // No section cards are clicked here, and the save still goes through with no extra fields
        // present.
        type(R.id.et_MobileNo, "98100 00010");
        click(R.id.btn_save);
        clickInDialog(R.id.confirm_button);
        assertEquals("Riya Sen", sent("addRegFormData").get("name"));
        assertTrue(app.visibleTexts().contains("Reg No : R-77 Receipt No : RC-12 Amount : 500"));
    }
}
