/*
 * Resolves the launcher activity through the package manager instead of naming a class, builds it
 * through Robolectric's full lifecycle, and lets the main looper run for about two seconds so
 * replies from the backend can reach the screen. It then walks the window's decor view tree twice:
 * once to print visible text, once to render it into a 1080x1920 ARGB bitmap saved as PNG. The
 * server from TestBackend.get() is obtained before the activity exists and is stopped only after
 * the screenshot is written.
 */
package com.zentalio.earthmiles;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Starts the program: the backend replacement on the free loopback port the build reserved and the
 * app's base urls point at, then the app as Android would
 * (the Application from the manifest, then the MAIN/LAUNCHER activity). Prints the visible text of
 * the screen it reached and writes target/launcher.png. Run with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        BackendServer server = TestBackend.get();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if no activity in this package answers MAIN/LAUNCHER, this
        // throws IndexOutOfBoundsException instead of failing with a message.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in order, so the screen
        // reaches the state a user would see.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        // Twenty rounds of a real 100 ms sleep followed by a main-looper idle give background work
        // about two seconds to post results to the UI thread; anything slower is not on the
        // printed screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen reached: " + activity.getClass().getName());
        printText(decor);
        // Measuring and laying out at a fixed 1080x1920 makes the drawing fill the bitmap exactly,
        // whatever window size Robolectric gave the decor view.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launcher.png");
        server.stop();
    }

    /**
     * Depth-first in child order: a view that is not VISIBLE cuts off its whole subtree, so text
     * inside a hidden container is never printed. Empty TextViews are skipped, and subclasses such
     * as Button and EditText print too.
     */
    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
