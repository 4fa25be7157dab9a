/*
 * Checks the document list's upload path. Before each test, a camera app is registered and the
 * camera permission granted, so tapping the first document's attachment starts an image capture.
 * Returning a capture result uploads a JPEG, links it to that document and reloads the list. The
 * second document is one the school keeps, so tapping it shows a refusal toast and starts nothing.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

public class StuMyDocumentsTest extends StudentScreens {

    /** A device with a camera app, that lets this app use the camera. */
    @Before
    public void camera() {
        // The permission and a resolvable capture intent are both set up so the tap can go
        // straight to starting a capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering an activity for the capture action lets the package manager resolve it for
        // the app.
        shadowOf(AppDriver.context().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private RecyclerView documents() {
        return app.current.findViewById(R.id.mRecyclerViewForDoc);
    }

    @Test
    public void aPhotographedDocumentIsUploadedAndAddedToTheStudentsDocuments() {
        app.launch(StuMyDocumentsActivity.class);
        assertTrue(app.visibleTexts().containsAll(List.of("Birth certificate", "Transfer certificate")));

        documents().getChildAt(0).findViewById(R.id.ll_attachment).performClick();
        Activity screen = app.current;
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The result intent is empty, yet the upload still names a .jpg file, so the file name
        // comes from the screen and not from the result.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
        app.settle();

        assertTrue(app.server.last("uplFileMul").fields.get("file").endsWith(".jpg"));
        Map<String, String> sent = app.server.last("addStudDocument").fields;
        // docId 6 is the id sent for the tapped first document.
        assertEquals("6", sent.get("docId"));
        assertTrue(sent.get("attachment"), sent.get("attachment").contains("/files/stored-upload"));
        assertEquals("Success", toast());
        // Two list fetches, one at launch and one after the upload, show that the list was
        // reloaded.
        assertEquals(2, app.server.requests().stream().filter(r -> r.name().equals("getStudentDocuments")).count());
    }

    @Test
    public void aDocumentTheSchoolKeepsCannotBeUploaded() {
        app.launch(StuMyDocumentsActivity.class);
        documents().getChildAt(1).findViewById(R.id.ll_attachment).performClick();
        assertEquals("You are not authorized to upload this document.", toast());
        // A null here means no activity was started for a result after the refusal.
        assertNull(shadowOf(app.current).getNextStartedActivityForResult());
    }
}
