package com.prironex.photosketcherfocus;

import android.widget.SeekBar;

/** The blur bar: sets blurAmount, and blurs the photo again when the finger lifts. */
public class FocusBlurListener implements SeekBar.OnSeekBarChangeListener {
    private final FocusSketchScreen screen;

    public FocusBlurListener(FocusSketchScreen screen) {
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
