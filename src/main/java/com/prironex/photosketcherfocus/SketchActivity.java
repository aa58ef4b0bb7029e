/*
 * Takes the URI from the launching intent, converts it to a file path and decodes that file,
 * sampled against the display's pixel size, into the photoview. An intent with no data leaves the
 * ImageView as the layout defines it.
 */
package com.prironex.photosketcherfocus;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;

import com.prironex.photosketcherfocus.utils.ImageUtils;

/** Shows the photo that the intent data names, fitted to the screen. */
public class SketchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sketch_screen);

        Uri photoUri = getIntent().getData();
        if (photoUri != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ImageView photoView = findViewById(R.id.photoview);
            photoView.setImageBitmap(ImageUtils.decodePhoto(ImageUtils.getPathFromUri(this, photoUri),
                    metrics.widthPixels, metrics.heightPixels));
        }
    }
}
