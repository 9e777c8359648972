/*
 * Drives the app under Robolectric from its launcher to the last screen it opens, then reports
 * what that screen shows. It builds MainActivity, then keeps building whichever activity the
 * current one asked to start until none is pending. It then lets the main looper run for a while
 * so replies from background work can land, prints every visible text, and saves a PNG of the
 * decor view. The proxy properties send the app's plain HTTP requests through the JDK to the host
 * and port of the base URL.
 */
package com.talronex.recide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronex.recide.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URL;

/**
 * Runs the app in Robolectric against the stand-in server named by -Drecide.base_url (see the
 * README): launches the launcher, follows the activities it starts, prints the texts on screen
 * and saves target/screen.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Without the property this points at port 8765 on the loopback address; a URL with no
        // explicit port would give -1 as the proxy port.
        URL server = new URL(System.getProperty("recide.base_url", "http://127.0.0.1:8765/"));
        System.setProperty("http.proxyHost", server.getHost());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop ends when AppTestSupport.nextScreen returns null. Each intent must name an
        // explicit component, and it is passed to the new activity so its extras arrive.
        for (Intent next = AppTestSupport.nextScreen(activity); next != null; next = AppTestSupport.nextScreen(activity)) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        // Sleeping 10 ms between idles a hundred times gives background threads about a second to
        // post results that idle() then runs.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out at the configured screen size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /**
     * This is a depth-first walk: a view that is not VISIBLE hides its whole subtree, and empty
     * TextViews print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
