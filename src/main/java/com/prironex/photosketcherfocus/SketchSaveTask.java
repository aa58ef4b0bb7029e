package com.prironex.photosketcherfocus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prironex.photosketcherfocus.utils.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * The save of a sketch screen: shows the progress dialog, writes the view's picture as a PNG into
 * the folder of saved sketches, dismisses the dialog and says where the file went.
 */
public abstract class SketchSaveTask extends AsyncTask<Void, Void, File> {
    private final Activity screen;
    private final ProgressDialog progressDialog;
    private Bitmap sketchPhoto;

    protected SketchSaveTask(Activity screen, ProgressDialog progressDialog) {
        this.screen = screen;
        this.progressDialog = progressDialog;
    }

    /** The picture that the screen's sketcher view shows. */
    protected abstract Bitmap getSketchPhoto();

    @Override
    protected void onPreExecute() {
        progressDialog.show();
        sketchPhoto = getSketchPhoto();
    }

    @Override
    protected File doInBackground(Void... params) {
        try {
            return ImageUtils.savePhoto(sketchPhoto);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            ImageUtils.recycleBitmap(sketchPhoto);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        progressDialog.dismiss();
        Toast.makeText(screen, file != null ? "Saved to " + file.getPath() : "Unable to save the sketch",
                Toast.LENGTH_LONG).show();
    }
}
