/*
 * Runs the focus sketch screen on a fixture photo, where a sharp circle around the finger sits on
 * the blurred photo. Each test reads the sketch picture at offsets from the centre after drags,
 * bar changes, saving or the back key.
 */
package com.prironex.photosketcherfocus;

import static com.prironex.photosketcherfocus.PhotoFixture.blurred;
import static com.prironex.photosketcherfocus.PhotoFixture.drag;
import static com.prironex.photosketcherfocus.PhotoFixture.sharp;
import static com.prironex.photosketcherfocus.PhotoFixture.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusSketchScreenTest {
    private FocusSketchScreen screen;
    private int centreX;
    private int centreY;

    @Before
    public void startWithPhoto() throws Exception {
        screen = PhotoFixture.startWithPhoto(FocusSketchScreen.class);
        centreX = screen.sketcherView.getWidth() / 2;
        centreY = screen.sketcherView.getHeight() / 2;
        // The wait samples 130 pixels below the centre because the centre starts inside the sharp
        // circle.
        waitFor(() -> blurred(pixel(centreX, centreY + 130)));
    }

    private int pixel(int x, int y) {
        return screen.sketcherView.getSketchPhoto().getPixel(x, y);
    }

    @Test
    public void sharpCircleFollowsTheFingerAndSaveWritesIt() throws Exception {
        assertTrue(sharp(pixel(centreX, centreY)));

        drag(screen.sketcherView, centreX, centreY, centreX - 80, centreY + 120);
        // After the drag the circle sits at the last touch point, and the centre it left is
        // blurred.
        assertTrue(sharp(pixel(centreX - 80, centreY + 120)));
        assertTrue(blurred(pixel(centreX, centreY)));

        screen.onSave(null);
        Bitmap png = PhotoFixture.savedPicture();
        assertTrue(sharp(png.getPixel(centreX - 80, centreY + 120)));
        assertTrue(blurred(png.getPixel(centreX, centreY)));
    }

    @Test
    public void barsChangeRadiusAndBlur() throws Exception {
        assertTrue(sharp(pixel(centreX, centreY + 50)));
        ((SeekBar) screen.findViewById(R.id.seekbarBrushSize)).setProgress(30);
        // With the radius at 30, a point 50 pixels off-centre falls outside the circle while one
        // 20 pixels off stays inside.
        assertTrue(blurred(pixel(centreX, centreY + 50)));
        assertTrue(sharp(pixel(centreX, centreY + 20)));

        SeekBar blurBar = screen.findViewById(R.id.seekbarblur);
        blurBar.setProgress(0);
        // Releasing the blur bar at 0 redoes the blur with no radius, so once the task finishes
        // even the far point is sharp.
        shadowOf(blurBar).getOnSeekBarChangeListener().onStopTrackingTouch(blurBar);
        waitFor(() -> sharp(pixel(centreX, centreY + 130)));
    }

    @Test
    public void backOpensTheExitDialog() {
        PhotoFixture.backOpensTheExitDialog(screen);
    }
}
