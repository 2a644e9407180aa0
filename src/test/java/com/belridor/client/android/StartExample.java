/*
 * Drives a launch under Robolectric. start walks the chain of activities by polling the front
 * activity's started intents for a fixed number of rounds, then dumps visible text through print
 * and renders the decor view into a PNG. launch turns an intent's component into an Activity class
 * and brings it up through setup.
 */
package com.belridor.client.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.BelriDorServer;

/**
 * The start, not a test (the test run leaves it out): Robolectric plays the host. It starts the server
 * replacement, launches the launcher activity named in the manifest, runs the main looper, follows the
 * activities it starts, prints what the screen in front shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Same port as AppTestBase, so the app reaches the server replacement in either run.
        BelriDorServer.start(8765);
        Context context = RuntimeEnvironment.getApplication();
        // The package's launcher intent picks the first activity, as a tap on the app icon would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity front = launch(intent);
        // Forty rounds of 100 ms of looper time give about 4 s of simulated time. The real 20 ms
        // sleeps give work on other threads time to post its results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Each call removes one recorded intent, so an intent is launched only once. Once
            // front changes, any further intents recorded on the old activity are no longer read.
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null)
                front = launch(next);
        }
        System.out.println("Screen in front: " + front.getClass().getName());
        // The decor view covers the whole window, so the dump and the picture include everything
        // the activity shows.
        View root = front.getWindow().getDecorView();
        print(root);
        // createBitmap refuses a zero width or height, so this needs the decor view to have been
        // laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the test run's working directory, and the target
        // folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work here: the class comes from the intent's component, and
        // asSubclass fails for a class that is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Started " + cls.getSimpleName());
        // setup runs create, start, postCreate, resume and visible, so the returned activity has
        // its views attached.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(View v) {
        // isShown checks every ancestor, so a hidden view or anything under one prints nothing.
        if (!v.isShown())
            return;
        // Buttons and EditTexts are TextViews too, so their text is listed; empty ones are
        // skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
