/*
 * Passes each brush-size bar value to the colour screen's sketcher view as soon as it changes, so
 * the size already applies while the bar is dragged; touch start and stop do nothing.
 */
package com.prironex.photosketcherfocus;

import android.widget.SeekBar;

/** The brush-size bar: its value is the view's brush size. */
public class ColorBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    private final ColorSketchScreen screen;

    public ColorBrushSizeListener(ColorSketchScreen screen) {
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
