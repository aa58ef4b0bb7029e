package com.prironex.photosketcherfocus;

import android.view.MotionEvent;
import android.view.View;

/** Leaves every touch to the view's own onTouchEvent, which draws the strokes. */
public class ColorTouchListener implements View.OnTouchListener {
    public ColorTouchListener(ColorSketchScreen screen) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
