package com.prironex.photosketcherfocus;

import yuku.ambilwarna.AmbilWarnaDialog;

/** OK in the colour picker makes the chosen colour the brush colour; Cancel changes nothing. */
public class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    private final ColorSketchScreen screen;

    public ColorPickerListener(ColorSketchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        screen.sketcherView.setColor(color);
    }
}
