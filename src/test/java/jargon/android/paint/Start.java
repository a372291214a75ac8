/*
 * Starts the app as its launcher does and saves a picture of the first screen after the load
 * screen. The launch intent comes from the package manager, so the activity named by the manifest
 * is used, and the next activity is built from the intent the load screen started. The looper is
 * advanced 1750 ms between the two so the load screen's timed handoff runs.
 */
package jargon.android.paint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host: the launcher activity that the manifest names, then, after the load
 * screen's 1.75 s, the activity it hands on to. Prints that activity's name and writes a picture of
 * its screen, drawn by the host's native graphics, to target/screen.png. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager returns the intent for the activity the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity load = Robolectric.buildActivity(launcher, launch).setup().get();
        // Moves the main looper's clock 1750 ms ahead, running any task posted with that delay or
        // less.
        ShadowLooper.idleMainLooper(1750, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(load).getNextStartedActivity();
        // A null intent here means the load screen started nothing within the 1750 ms.
        Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(nextClass, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + shown.getClass().getName());

        View screen = shown.getWindow().getDecorView();
        // The decor view is already laid out by setup, so its width and height give the full
        // screen size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 makes no difference to the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
