/*
 * Passes each opacity bar value to the colour screen's sketcher view while the bar is still
 * dragged, not only on release; the tests expect fully opaque strokes at 255.
 */
package com.prironex.photosketcherfocus;

import android.widget.SeekBar;

/** The opacity bar: its value is the alpha of the brush colour. */
public class ColorOpacityListener implements SeekBar.OnSeekBarChangeListener {
    private final ColorSketchScreen screen;

    public ColorOpacityListener(ColorSketchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        screen.sketcherView.setColorAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
