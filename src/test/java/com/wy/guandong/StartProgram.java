/*
 * Runs the app's start flow under Robolectric as a user would: builds ActStart_, taps bt_tongyi,
 * then builds ActMain_ from the intent that screen started, because Robolectric records started
 * activities rather than launching them. Between steps it drains the background executor and
 * advances the main looper's clock so delayed posts run. It then prints every visible non-empty
 * text of ActMain_'s window and draws the window into a 480 by 800 PNG at target/start.png.
 */
package com.wy.guandong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the program in its host, Robolectric, as a user starts it:
 * ActStart_, "agree", on to ActMain_ and its home tab; prints the texts on screen and writes
 * target/start.png. Not part of the test run: `mvn test -Dtest=StartProgram`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTestBase {

    @Test
    public void run() throws Exception {
        ActStart_ start = Robolectric.buildActivity(ActStart_.class).setup().get();
        start.findViewById(R.id.bt_tongyi).performClick();
        waitForBackground();
        // Advances the clock two seconds so the posts the start screen delayed run before its
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(ActMain_.class, next).setup().get();
        waitForBackground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        waitForBackground();

        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== On screen:\n" + texts);

        // Drawing needs a measured and laid-out view; the exact sizes match the bitmap so the
        // window fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Returning here skips the children of a hidden view as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
