package com.prironex.photosketcherfocus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.photosketcherfocus.utils.ImageUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test helpers: a checkerboard photo, a screen started with it, touches and pixel checks. */
final class PhotoFixture {
    /** Writes a 320x320 checkerboard of 8-pixel black and white squares into the folder. */
    static String writePhoto(File folder) throws IOException {
        Bitmap photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 320; x++) {
                photo.setPixel(x, y, (x / 8 + y / 8) % 2 == 0 ? Color.WHITE : Color.BLACK);
            }
        }
        folder.mkdirs();
        File file = new File(folder, "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Starts the screen as MainActivity does, with the path of a new photo as the intent data. */
    static <T extends Activity> T startWithPhoto(Class<T> screen) throws IOException {
        String path = writePhoto(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.setData(Uri.parse(path));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while background tasks work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for a save task's toast and decodes the PNG that it names. */
    static Bitmap savedPicture() throws InterruptedException {
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved to "));
        String path = ShadowToast.getTextOfLatestToast().substring("Saved to ".length());
        assertTrue(path.startsWith(ImageUtils.getSketchFolder().getPath()));
        return BitmapFactory.decodeFile(path);
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Taps a dialog button; the dialog hands the click on through the main looper. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back opens the exit dialog: No closes it and the screen stays, Yes finishes the screen. */
    static void backOpensTheExitDialog(Activity screen) {
        screen.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    /** The checkerboard shows sharp (black or white, tinted or not), not blurred to grey. */
    static boolean sharp(int pixel) {
        return Color.red(pixel) < 40 || Color.red(pixel) > 190;
    }

    /** Opaque grey of the blurred checkerboard. */
    static boolean blurred(int pixel) {
        return Color.alpha(pixel) == 255 && !sharp(pixel);
    }
}
