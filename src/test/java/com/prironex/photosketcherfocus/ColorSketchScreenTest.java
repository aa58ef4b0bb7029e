/*
 * Runs the colour sketch screen under Robolectric with a fixture photo and samples the sketch
 * picture at offsets from its centre. The pixel checks tell apart sharp, blurred and
 * sharp-but-tinted pixels, and they cover strokes, undo, reset, the three bars, the colour picker,
 * saving, the back key and a screen with no photo.
 */
package com.prironex.photosketcherfocus;

import static com.prironex.photosketcherfocus.PhotoFixture.blurred;
import static com.prironex.photosketcherfocus.PhotoFixture.drag;
import static com.prironex.photosketcherfocus.PhotoFixture.sharp;
import static com.prironex.photosketcherfocus.PhotoFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorSketchScreenTest {
    private ColorSketchScreen screen;
    private int centreX;
    private int centreY;

    @Before
    public void startWithPhoto() throws Exception {
        screen = PhotoFixture.startWithPhoto(ColorSketchScreen.class);
        centreX = screen.sketcherView.getWidth() / 2;
        centreY = screen.sketcherView.getHeight() / 2;
        // The photo is loaded by an AsyncTask, so each test starts only once the centre shows the
        // blur; without this wait the first checks could read an unblurred picture.
        waitFor(() -> blurred(pixel(centreX, centreY)));
    }

    private int pixel(int x, int y) {
        return screen.sketcherView.getSketchPhoto().getPixel(x, y);
    }

    private void stroke(int y) {
        drag(screen.sketcherView, centreX - 100, y, centreX + 100, y);
    }

    private static boolean tintedGreen(int pixel) {
        // A sharp pixel with green more than 30 above red, which is how the green default brush
        // colour shows.
        return sharp(pixel) && Color.green(pixel) - Color.red(pixel) > 30;
    }

    @Test
    public void strokeRevealsTheTintedSharpPhotoAndSaveWritesIt() throws Exception {
        stroke(centreY);
        assertTrue(tintedGreen(pixel(centreX, centreY)));
        // A point 40 pixels below the stroke lies outside the brush at its starting size, so it
        // must stay blurred.
        assertTrue(blurred(pixel(centreX, centreY + 40)));

        screen.onSave(null);
        Bitmap png = PhotoFixture.savedPicture();
        assertTrue(tintedGreen(png.getPixel(centreX, centreY)));
        assertTrue(blurred(png.getPixel(centreX, centreY + 40)));
    }

    @Test
    public void undoRemovesTheLastStrokeAndResetAll() {
        stroke(centreY - 60);
        stroke(centreY + 60);
        // eraseClick removes only the later stroke at centreY + 60, and resetClick then also
        // clears the earlier one.
        screen.eraseClick(null);
        assertTrue(sharp(pixel(centreX, centreY - 60)));
        assertTrue(blurred(pixel(centreX, centreY + 60)));
        screen.resetClick(null);
        assertTrue(blurred(pixel(centreX, centreY - 60)));
    }

    @Test
    public void barsChangeSizeOpacityAndBlur() throws Exception {
        ((SeekBar) screen.findViewById(R.id.seekbarBrushSize)).setProgress(60);
        ((SeekBar) screen.findViewById(R.id.seekbaropacity)).setProgress(255);
        stroke(centreY);
        // At size 60 the stroke reaches 20 pixels off its line, and at opacity 255 its centre is
        // pure green rather than a tint.
        assertTrue(tintedGreen(pixel(centreX, centreY + 20)));
        assertEquals(Color.GREEN, pixel(centreX, centreY));

        SeekBar blurBar = screen.findViewById(R.id.seekbarblur);
        blurBar.setProgress(0);
        // setProgress alone does not redo the blur; only the stop-tracking callback starts it, so
        // the test calls it directly.
        shadowOf(blurBar).getOnSeekBarChangeListener().onStopTrackingTouch(blurBar);
        waitFor(() -> sharp(pixel(centreX, centreY + 60)));
    }

    @Test
    public void colourPickerOkChangesTheNextStrokesColour() {
        screen.colorClick(null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The hue bar is the second child of the picker's root layout; at 240 the brush turns
        // blue, which the test checks as blue exceeding green.
        SeekBar hueBar = (SeekBar) ((LinearLayout) shadowOf(picker).getView()).getChildAt(1);
        hueBar.setProgress(240);
        PhotoFixture.click(picker, DialogInterface.BUTTON_POSITIVE);
        stroke(centreY);
        int pixel = pixel(centreX, centreY);
        assertTrue(sharp(pixel) && Color.blue(pixel) - Color.green(pixel) > 30);
    }

    @Test
    public void backOpensTheExitDialog() {
        PhotoFixture.backOpensTheExitDialog(screen);
    }

    @Test
    public void withoutPhotoTheScreenStaysEmpty() {
        ColorSketchScreen empty = Robolectric.buildActivity(ColorSketchScreen.class).setup().get();
        SeekBar blurBar = empty.findViewById(R.id.seekbarblur);
        shadowOf(blurBar).getOnSeekBarChangeListener().onStopTrackingTouch(blurBar);
        // With no photo, releasing the blur bar does nothing, and the sketch picture stays fully
        // transparent at 160, 200.
        assertEquals(0, Color.alpha(empty.sketcherView.getSketchPhoto().getPixel(160, 200)));
    }
}
