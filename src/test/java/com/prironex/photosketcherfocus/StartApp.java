/*
 * Launches MainActivity with no intent data, draws its whole decor view into a window-sized bitmap
 * and writes it as a lossless PNG to target/screen.png; the test checks nothing and fails only if
 * startup, drawing or the file write throws.
 */
package com.prironex.photosketcherfocus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** The start: MainActivity as the launcher opens it, its window written to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // setup() runs the activity up to resumed and visible, so the decor view has been laid
        // out; a width or height of zero would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
