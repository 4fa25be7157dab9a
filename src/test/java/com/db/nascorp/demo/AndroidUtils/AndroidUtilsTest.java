package com.db.nascorp.demo.AndroidUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.Utils.FileUploadCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/**
 * Drives the upload helper against the server, through the success callback and through the error
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

    private AppDriver app;
    private Activity screen;
    private FileUpload uploaded;
    private String error;

    private final FileUploadCallBack callBack = new FileUploadCallBack() {
        @Override
        public void onSuccess(FileUpload upload) {
            uploaded = upload;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    };

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/server"));
        app.storeSchool("Green Valley School");
        // BASE_URL_After_Login is static and outlives a test, so it is pointed at this test's
        // server every time.
        Api.BASE_URL_After_Login = "https://" + app.server.host();
        // The upload sends the stored username and password; the first test asserts them as un and
        // pwd.
        AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit()
                .putString("Username", "asha").putString("Password", "secret").commit();
        // A bare activity is enough to host the upload, so no app screen or login flow is needed.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Set so the driver has a current screen while it settles.
        app.current = screen;
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Writes the file in the app cache dir, so each run starts from the same content.
     */
    private File file() throws Exception {
        File file = new File(AppDriver.context().getCacheDir(), "note.txt");
        Files.write(file.toPath(), "homework".getBytes());
        return file;
    }

    @Test
    public void uploadSendsTheFileAsMultipartAndHandsOnTheServersAnswer() throws Exception {
        new AndroidUtils().mUploadFileToServer(screen, file(), callBack);
        app.settle();
        Map<String, String> sent = app.server.last("uplFileMul").fields;
        assertEquals("asha", sent.get("un"));
        assertEquals("secret", sent.get("pwd"));
        assertEquals("note.txt", sent.get("file"));
        assertEquals("https://" + app.server.host() + "/files/note.txt", uploaded.getData().getFile().getServingUrl());
        assertNull(error);
    }

    @Test
    public void aFailedUploadReachesTheErrorCallback() throws Exception {
        // The server now has no data folder to answer from, so the upload fails. Only the error
        // callback must fire, with the app's generic message.
        app.server.setDataDir(new File("src/test/resources/no-such-data"));
        new AndroidUtils().mUploadFileToServer(screen, file(), callBack);
        app.settle();
        assertNull(uploaded);
        assertEquals(screen.getString(R.string.somethingwentwrong), error);
    }
}
