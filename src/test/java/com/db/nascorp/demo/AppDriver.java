package com.db.nascorp.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.SchoolServer;

/**
 * Runs the app under Robolectric as a device would: it starts each activity the app asks for, and runs the main
 * looper (its delayed messages too) while the server stand-in answers, until the app waits for the user.
 */
public class AppDriver {

    /**
     * The server is public so tests can read the requests it recorded and switch its data folder.
     */
    public final SchoolServer server;
    private final File data;
    public Activity current;

    /** A device with an id that has registered for pushes: the FCM token is stored where the app reads it. */
    public AppDriver(File data) throws Exception {
        this.data = data;
        // The server is started before anything below needs its URL or host.
        server = new SchoolServer(data).start();
        // Set before any activity starts, so the central address resolves to this test's server.
        System.setProperty("nascorp.central.url", server.url());
        // The login test expects this id as the imei field.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // FileProvider keeps the folders it resolved in a static cache; each test has folders of its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The login test expects this token as fcmId.
        context().getSharedPreferences("LoginDetails_FMC_Token", Context.MODE_PRIVATE).edit()
                .putString("FCM_Token", "test-fcm-token").commit();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the school address as picking a school does, pointing at the stand-in. */
    public void storeSchool(String name) {
        context().getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).edit()
                .putString("BaseURL", server.host()).putString("SchoolName", name).commit();
    }

    /** The state a login leaves: the school (the stand-in) and the login answer of the data folder, stored as the app stores it. */
    public LoginDetails logIn(String username, String password) throws Exception {
        storeSchool("Green Valley School");
        // This is the static base URL used after login; it is set again here because the field
        // outlives a test.
        Api.BASE_URL_After_Login = "https://" + server.host();
        // The data folder must contain login.json, or this throws.
        String json = new String(Files.readAllBytes(new File(data, "login.json").toPath()), StandardCharsets.UTF_8);
        LoginDetails details = new Gson().fromJson(json, LoginDetails.class);
        MySharedPefrences.saveValueInSharedPrefrence(context(), details, username, password);
        return details;
    }

    public Activity launch(Class<? extends Activity> type) {
        return launch(new Intent(context(), type));
    }

    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) {
        try {
            // Only explicit intents work here: an intent without a component throws a
            // NullPointerException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume before the looper
            // settles.
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Settling may start another activity, so the return value and current can differ from the
        // one just built.
        return settle();
    }

    /** Runs until nothing has happened for a while: no new request, no new activity. */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        int requests = server.requests().size();
        // The 1.5 s window is wall-clock time and restarts on each new request, so a chain of
        // requests keeps this running until 1.5 s pass with none.
        while (System.currentTimeMillis() - quietSince < 1500) {
            // Each pass moves the looper clock on by 100 ms, so posted delays (splash timers,
            // retries) fire even though the wall clock moves less.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Implicit intents such as camera or share requests are dropped, not launched. An
            // explicit one is launched and settles on its own, so this returns at once.
            if (next != null && next.getComponent() != null) {
                launch(next);
                return current;
            }
            if (server.requests().size() != requests) {
                requests = server.requests().size();
                quietSince = System.currentTimeMillis();
            }
            // Real time lets the server thread answer between looper passes.
            sleep(20);
        }
        return current;
    }

    /** The texts that show on the current screen, and on a dialog showing over it. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may have been dismissed, and its texts must not count as visible.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped, so the list never holds "".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared.
            Thread.currentThread().interrupt();
        }
    }
}
