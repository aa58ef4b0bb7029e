package com.prironex.photosketcherfocus;

import android.widget.SeekBar;

/** The brush-size bar: its value is the view's brush size, the radius of the focus circle. */
public class FocusBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    private final FocusSketchScreen screen;

    public FocusBrushSizeListener(FocusSketchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        screen.sketcherView.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
