package com.prironex.photosketcherfocus;

import android.widget.SeekBar;

/** The blur bar: sets blurAmount, and blurs the photo again when the finger lifts. */
public class ColorBlurListener implements SeekBar.OnSeekBarChangeListener {
    private final ColorSketchScreen screen;

    public ColorBlurListener(ColorSketchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        screen.blurAmount = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (screen.photo != null) {
            screen.processBitmap(screen.photo);
        }
    }
}
