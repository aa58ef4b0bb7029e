package com.prironex.photosketcherfocus;

import android.graphics.Paint;
import android.graphics.Path;

/** One finished stroke of ColorSketcherView: its path and the paint it is drawn with. */
public class SketchStroke {
    private Path path;
    private Paint paint;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
