package com.prironex.photosketcherfocus;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

/** Saves the focus sketch as a PNG into the folder of saved sketches. */
public class FocusSaveTask extends SketchSaveTask {
    private final FocusSketchScreen screen;

    public FocusSaveTask(FocusSketchScreen screen, ProgressDialog progressDialog) {
        super(screen, progressDialog);
        this.screen = screen;
    }

    @Override
    protected Bitmap getSketchPhoto() {
        return screen.sketcherView.getSketchPhoto();
    }
}
