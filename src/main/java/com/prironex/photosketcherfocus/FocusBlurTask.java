package com.prironex.photosketcherfocus;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.photosketcherfocus.utils.ImageUtils;

/** Blurs a copy of the photo by the screen's blurAmount and gives the view both pictures. */
public class FocusBlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
    private final FocusSketchScreen screen;

    public FocusBlurTask(FocusSketchScreen screen) {
        this.screen = screen;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... photos) {
        return ImageUtils.blurBitmap(photos[0], screen.blurAmount);
    }

    @Override
    protected void onPostExecute(Bitmap blurred) {
        screen.sketcherView.setBlurredPhoto(blurred);
        screen.sketcherView.setOverlayPhoto(screen.photo);
        screen.sketcherView.invalidate();
    }
}
