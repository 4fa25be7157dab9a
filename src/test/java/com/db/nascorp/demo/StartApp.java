package com.db.nascorp.demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (see README): the server stand-in on a data folder (-Ddata=..., stubs/sample by default), then the
 * launcher activity, run until the app waits for the user; prints the screen and saves it as a PNG.
 * Not one of the tests: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data folder comes from -Ddata. Without it, stubs/sample is used, relative to the
        // working directory.
        AppDriver app = new AppDriver(new File(System.getProperty("data", "stubs/sample")));
        app.launch(MainActivity.class);
        System.out.println("Screen: " + app.current.getClass().getName());
        for (String text : app.visibleTexts()) {
            System.out.println("  " + text);
        }
        View root = app.current.getWindow().getDecorView();
        // The size is taken from the laid-out decor view. The qualifiers fix it at 360x640 dp at
        // xhdpi (2x), so 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // The folder is created so the first run works when target/screenshots does not exist yet.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getPath());
        // There is no @After here, so the server has to be closed by hand.
        app.server.close();
    }
}
