package com.prironex.photosketcherfocus;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.photosketcherfocus.utils.ImageUtils;

/** Decodes the photo at the given path, sampled to the screen's size, then has it blurred. */
public class ColorLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final ColorSketchScreen screen;

    public ColorLoadTask(ColorSketchScreen screen) {
        this.screen = screen;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        return ImageUtils.decodePhoto(paths[0], screen.screenWidth, screen.screenHeight);
    }

    @Override
    protected void onPostExecute(Bitmap photo) {
        if (photo != null) {
            screen.photo = photo;
            screen.processBitmap(photo);
        }
    }
}
