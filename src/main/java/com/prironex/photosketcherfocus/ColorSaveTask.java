package com.prironex.photosketcherfocus;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

/** Saves the colour sketch as a PNG into the folder of saved sketches. */
public class ColorSaveTask extends SketchSaveTask {
    private final ColorSketchScreen screen;

    public ColorSaveTask(ColorSketchScreen screen, ProgressDialog progressDialog) {
        super(screen, progressDialog);
        this.screen = screen;
    }

    @Override
    protected Bitmap getSketchPhoto() {
        return screen.sketcherView.getSketchPhoto();
    }
}
