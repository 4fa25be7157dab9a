/*
 * Drives group communication as a student. The tests cover the group list from stuCommGroups, a
 * group's thread, a post with a gallery attachment, and the group's useful links opening in the
 * in-app web view. The attachment is uploaded as soon as it is picked, before the message is
 * typed. The post then carries the path of the stored upload.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class GroupCommunicationTest extends StudentScreens {

    @Test
    public void theStudentReadsAGroupsThreadAndPostsWithAnAttachment() throws Exception {
        // With mFromStudentOrTeacher set to 1, groups are requested with pid 601.
        app.launch(screen(GroupCommunicationActivity.class).putExtra("mFromStudentOrTeacher", 1));
        assertEquals("601", app.server.last("stuCommGroups").fields.get("pid"));
        assertTrue(app.visibleTexts().containsAll(List.of("Science club", "Members of the science club")));

        ((RecyclerView) app.current.findViewById(R.id.RV_GroupComm)).getChildAt(0).performClick();
        app.settle();
        assertTrue(app.current instanceof GroupCommunicationsThreadsActivity);
        // Opening the first group requests its thread with groupId 12, the same id the post sends
        // later.
        assertEquals("12", app.server.last("getGroupCommunicationsThread").fields.get("groupId"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("R. Iyer", "Bring your models on Friday.", "2026-07-10 09:00")));

        app.current.findViewById(R.id.iv_Attachments).performClick();
        // The attachment icon opens a chooser dialog, and its gallery choice starts a picker that
        // pick answers with a file from the device.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_choose_gallery).performClick();
        pick(deviceFile("volcano.jpg"));
        // The upload is checked before send because picking alone sends uplFileMul with the file's
        // name.
        assertEquals("volcano.jpg", app.server.last("uplFileMul").fields.get("file"));
        ((EditText) app.current.findViewById(R.id.et_Message)).setText("Our volcano model");
        app.current.findViewById(R.id.btn_send).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("saveGroupCommunications").fields;
        assertEquals("12", sent.get("groupId"));
        assertEquals("Our volcano model", sent.get("description"));
        // The attachment holds the stored upload's server path rather than the local file name;
        // the value is printed if the check fails.
        assertTrue(sent.get("attachment"), sent.get("attachment").contains("/files/stored-upload"));
        assertEquals("Success", toast());
        assertTrue(app.visibleTexts().contains("Our volcano model"));
    }

    @Test
    public void theGroupsUsefulLinksOpenInTheApp() {
        app.launch(screen(GroupCommunicationActivity.class).putExtra("mFromStudentOrTeacher", 1));
        // The links are requested on open with code stuGrpCom, and the action_links menu item
        // shows them in a dialog.
        assertEquals("stuGrpCom", app.server.last("getMobAppLinks").fields.get("code"));
        shadowOf(app.current).clickMenuItem(R.id.action_links);
        app.settle();
        RecyclerView links = ShadowDialog.getLatestDialog().findViewById(R.id.rv_links);
        // Tapping the first link's title opens WebViewActivity, which shows the link's title. The
        // loaded address is read back through the WebView shadow.
        links.getChildAt(0).findViewById(R.id.tv_title).performClick();
        app.settle();
        assertTrue(app.current instanceof WebViewActivity);
        assertTrue(app.visibleTexts().contains("Science portal"));
        WebView page = app.current.findViewById(R.id.webView);
        assertEquals("https://science.school.example/", shadowOf(page).getLastLoadedUrl());
    }
}
