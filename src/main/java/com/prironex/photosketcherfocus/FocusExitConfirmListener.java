/*
 * The button id in which is ignored, so whichever dialog button this listener is attached to
 * finishes the focus sketch screen.
 */
package com.prironex.photosketcherfocus;

import android.content.DialogInterface;

/** Yes in the exit dialog finishes the screen. */
public class FocusExitConfirmListener implements DialogInterface.OnClickListener {
    private final FocusSketchScreen screen;

    public FocusExitConfirmListener(FocusSketchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.finish();
    }
}
