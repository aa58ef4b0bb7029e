package com.prironex.photosketcherfocus;

import android.content.DialogInterface;

/** No in the exit dialog closes the dialog; the screen stays. */
public class ColorExitCancelListener implements DialogInterface.OnClickListener {
    public ColorExitCancelListener(ColorSketchScreen screen) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
