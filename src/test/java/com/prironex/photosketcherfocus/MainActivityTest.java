/*
 * Checks MainActivity's routes under Robolectric. For each of three buttons it builds the
 * PickerScreen from the started intent, taps its only photo, feeds the result back, and checks
 * which screen MainActivity opens with which path. It also covers a cancelled pick, the store
 * button with and without an activity that can take its intent, and the saved-sketch grid opening
 * a sketch.
 */
package com.prironex.photosketcherfocus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.prironex.photosketcherfocus.gallery.PickerScreen;
import com.prironex.photosketcherfocus.imagelist.PhotoGridScreen;
import com.prironex.photosketcherfocus.utils.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private ShadowActivity shadow;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(main);
    }

    /** Picks the photo in the picker that the last button opened, and returns what MainActivity opens then. */
    private Intent pick(String path) {
        Intent pickIntent = shadow.getNextStartedActivity();
        assertEquals(PickerScreen.class.getName(), pickIntent.getComponent().getClassName());
        // The picker must be opened in single mode; the default of true makes the check fail if
        // the extra is absent.
        assertFalse(pickIntent.getBooleanExtra("isMultipleMode", true));
        PickerScreen picker = Robolectric.buildActivity(PickerScreen.class, pickIntent).setup().get();
        GridView grid = picker.findViewById(R.id.photogrid);
        // Exactly one photo, the fixture one, must be listed, so position 0 is that photo.
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        ShadowActivity pickerShadow = shadowOf(picker);
        assertEquals(path, pickerShadow.getResultIntent().getStringArrayExtra("pathlist")[0]);
        // Feeds the picker's own result code and intent back, as the framework does when the
        // picker finishes.
        shadow.receiveResult(pickIntent, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        return shadow.getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, String path, Intent opened) {
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The paths are compared through getPathFromUri, so the check holds for both content: and
        // file: URIs.
        assertEquals(path, ImageUtils.getPathFromUri(main, opened.getData()));
    }

    private void assertShows(Intent sketchIntent) {
        SketchActivity sketch = Robolectric.buildActivity(SketchActivity.class, sketchIntent).setup().get();
        ImageView photoView = sketch.findViewById(R.id.photoview);
        // This passes only if the decoded photo reached the ImageView at 320 pixels wide.
        assertEquals(320, photoView.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void pickedPhotoOpensTheScreenOfItsButton() throws Exception {
        String path = PhotoFixture.writePhoto(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        // onAddPhoto leads to SketchActivity, and the colour and focus buttons then each start a
        // new pick of the same photo.
        main.onAddPhoto(null);
        Intent opened = pick(path);
        assertOpens(SketchActivity.class, path, opened);
        assertShows(opened);
        main.colorsketcher(null);
        assertOpens(ColorSketchScreen.class, path, pick(path));
        main.focussketcher(null);
        assertOpens(FocusSketchScreen.class, path, pick(path));
    }

    @Test
    public void cancelledPickOpensNothing() {
        main.onAddPhoto(null);
        Intent pickIntent = shadow.getNextStartedActivity();
        shadow.receiveResult(pickIntent, Activity.RESULT_CANCELED, null);
        // A RESULT_CANCELED with null data must start no further activity.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void storeLinkOpensItsMarketAddressOrSaysItCannot() {
        main.addOne(null);
        Intent market = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.apps.one", market.getDataString());

        // With activity checks on, no activity resolves the market intent, so addOne must show its
        // failure toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.addOne(null);
        assertEquals("Unable to Connect Try Again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showPhotosListsASavedSketchAndATapOpensIt() throws Exception {
        // The photo is written into the saved-sketch folder, which is the folder PhotoGridScreen
        // lists.
        String path = PhotoFixture.writePhoto(ImageUtils.getSketchFolder());
        main.onShowPhoto(null);
        Intent gridIntent = shadow.getNextStartedActivity();
        assertEquals(PhotoGridScreen.class.getName(), gridIntent.getComponent().getClassName());
        PhotoGridScreen grid = Robolectric.buildActivity(PhotoGridScreen.class, gridIntent).setup().get();
        GridView gridView = grid.findViewById(R.id.photogrid);
        assertEquals(1, gridView.getCount());
        gridView.performItemClick(null, 0, 0);
        Intent opened = shadowOf(grid).getNextStartedActivity();
        // The grid hands SketchActivity a file: URI, not a content: URI.
        assertEquals("file", opened.getScheme());
        assertOpens(SketchActivity.class, path, opened);
        assertShows(opened);
    }
}
