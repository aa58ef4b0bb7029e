/*
 * Lets the user rub colored strokes over a photo. Two bitmaps are scaled to the view size and
 * centered in photoBounds, and each finished touch stroke is stored twice: once with a clearing
 * paint and once with a tinting paint. onDraw paints blurredPhoto, cuts every stroke out of it and
 * refills the cuts with brushColor at brushAlpha. It then draws overlayPhoto behind whatever is
 * transparent or translucent, so the overlay shows through the strokes with a tint. Touch events
 * call startStroke, continueStroke and finishStroke in that order, and size, color and alpha are
 * read only in startStroke, so setters affect later strokes only.
 */
package com.prironex.photosketcherfocus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.photosketcherfocus.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Random;

public class ColorSketcherView extends View {
    private Bitmap blurredPhoto;
    private Bitmap overlayPhoto;
    
    /**
     * Centered target rect for both bitmaps, computed in setBlurredPhoto from the scaled size of
     * blurredPhoto; it stays null until then.
     */
    private Rect photoBounds;
    
    private Paint brushPaint;
   
    /**
     * Stroke width in pixels for the next stroke; default 20.
     */
    private float brushSize;  
    /**
     * Last accepted touch point. continueStroke skips moves under 4 pixels on both axes, so this
     * can lag behind the finger.
     */
    private float lastX;
    private float lastY;
    
    /**
     * Path of the stroke in progress. After finishStroke the last recorded pair holds this same
     * object until the next touch down makes a new one, and undo sets it to null.
     */
    private Path currentPath;
    /**
     * Size reported by onSizeChanged and used as the scaling target; both are zero before the
     * first layout.
     */
    private int viewWidth;
    private int viewHeight;
    
    /**
     * CLEAR-mode paint that makes pixels along a stroke transparent. startStroke replaces it with
     * a new Paint each time, so every recorded stroke keeps the width it was drawn with.
     */
    private Paint eraserPaint;
    /**
     * Lists of SketchStroke. The two lists always grow and shrink together, one erase and one
     * brush entry per finished stroke, and undo() relies on this.
     */
    private ArrayList<SketchStroke> brushStrokes;
    
    private ArrayList<SketchStroke> eraseStrokes;
    private SketchStroke eraseStroke;
    /**
     * Entry for the stroke in progress; finishStroke is the only place it is added to the list.
     */
    private SketchStroke brushStroke;

    /**
     * DST_OVER paint for overlayPhoto: the overlay goes beneath pixels already drawn, filling
     * transparent areas fully and translucent ones partly.
     */
    private Paint overlayPaint;
    
    private int brushColor;
    /**
     * Alpha 0 to 255 of the next stroke's tint; default 50.
     */
    private int brushAlpha;
    
	/**
	 * All three constructors set the same defaults before initPaints, so a changed default must be
	 * changed in each one.
	 */
	public ColorSketcherView(Context context) {
        super(context);
        eraseStrokes = new ArrayList<>();
        brushStrokes = new ArrayList<>();
        brushSize = 20;
        eraseStroke = new SketchStroke();
        brushStroke = new SketchStroke();
        brushColor = Color.GREEN;
        brushAlpha = 50;
        initPaints(context);
    }

    public ColorSketcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraseStrokes = new ArrayList<>();
        brushStrokes = new ArrayList<>();
        brushSize = 20;
        eraseStroke = new SketchStroke();
        brushStroke = new SketchStroke();
        brushColor = Color.GREEN;
        brushAlpha = 50;
        initPaints(context);
    }

    public ColorSketcherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        eraseStrokes = new ArrayList<>();
        brushStrokes = new ArrayList<>();
        brushSize = 20;
        eraseStroke = new SketchStroke();
        brushStroke = new SketchStroke();
        brushColor = Color.GREEN;
        brushAlpha = 50;
        initPaints(context);
    }

    /**
     * Runs on touch down. Creates new stroke objects, a new Path and two new Paints from the
     * current brushSize, brushColor and brushAlpha, so strokes already in the lists keep their
     * look when those values change later.
     */
    private void startStroke(float touchX, float touchY) {
        eraseStroke = new SketchStroke();
        brushStroke = new SketchStroke();
    	
        currentPath = new Path();
        
        eraserPaint = new Paint();
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(brushSize);
        
        // CLEAR makes every covered pixel fully transparent, and the overlay drawn later with
        // DST_OVER shows through there.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        
        brushPaint = new Paint();
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setAntiAlias(true);        
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(brushSize);
        brushPaint.setColor(brushColor);
        brushPaint.setAlpha(brushAlpha);
        
        // The erase pass has already cleared the same path, so the destination alpha under it is
        // 0. DST_ATOP therefore leaves only the brush color at brushAlpha there.
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        
        currentPath.moveTo(touchX, touchY);
        lastX = touchX;
        lastY = touchY;
    }

	@SuppressLint("NewApi")
    private void initPaints(Context context) {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    	
    	eraserPaint = new Paint();
    	eraserPaint.setStyle(Paint.Style.STROKE);
        
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setStrokeWidth(brushSize);
        
        overlayPaint = new Paint();
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setStrokeJoin(Paint.Join.ROUND);
        overlayPaint.setStrokeCap(Paint.Cap.ROUND);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        overlayPaint.setStrokeWidth(brushSize);
        
        // startStroke replaces this green paint on every touch down; before the first touch it
        // only paints the empty currentPath, which draws nothing.
        brushPaint = new Paint();
        brushPaint.setStyle(Paint.Style.STROKE);
        
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        
        brushPaint.setStrokeWidth(brushSize);        
        brushPaint.setColor(Color.GREEN);
        brushPaint.setAlpha(150);
        
        // Gives onDraw a non-null, empty path before the first touch.
        currentPath = new Path();
    }

    /**
     * Smooths the stroke with quadratic curves that use the last accepted point as control and end
     * at the midpoint to the new point. E.g. from (10,10) a move to (20,10) has dx 10, so a curve
     * ends at (15,10) and the last point becomes (20,10). A following move to (22,11) has dx 2 and
     * dy 1 and is skipped.
     */
    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 || dy >= 4) {
            // After undo the path is null until the next touch down, so moves in between update
            // the last point but draw nothing.
            if (currentPath != null) {
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            }
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Ends the path with a line from the last midpoint to the last accepted point. It then records
     * the same Path in both strokes, each with the paint startStroke made for it. The next touch
     * down creates a new Path, so a recorded path is not changed afterwards.
     */
    private void finishStroke() {
        currentPath.lineTo(lastX, lastY);
        
        eraseStroke.setPath(currentPath);
        brushStroke.setPath(currentPath);
        
        eraseStroke.setPaint(eraserPaint);
        brushStroke.setPaint(brushPaint);
        
        eraseStrokes.add(eraseStroke);
        brushStrokes.add(brushStroke);
    }

    /**
     * Returns a fully opaque color whose red, green and blue are each drawn uniformly from 0 to
     * 255.
     */
    private int getRandomColor() {
        Random rand = new Random();
        int a = 255;
        int r = rand.nextInt(256);
        int g = rand.nextInt(256);
        int b = rand.nextInt(256);
        return Color.argb(a, r, g, b);
    }

    public void clear() {        
        if (currentPath != null) {
            // After a finished stroke this Path is also held by the last recorded strokes, which
            // the next step drops anyway.
            currentPath.reset();
        }
        
        if (eraseStrokes != null) {
            eraseStrokes.clear();
            brushStrokes.clear();
        }
        
        invalidate();
    }

    public void releaseBitmaps() {
        ImageUtils.recycleBitmap(blurredPhoto);
        ImageUtils.recycleBitmap(overlayPhoto);
    }
    
    /**
     * Does nothing when no stroke is recorded. Nulling currentPath stops onDraw from painting the
     * removed stroke again, because currentPath still shares that stroke's Path.
     */
    public void undo() {
    	if (eraseStrokes.size() > 0) {
	    	eraseStrokes.remove(eraseStrokes.size() - 1);
	    	brushStrokes.remove(brushStrokes.size() - 1);
	    	currentPath = null;
	        invalidate();
    	}
    }

    /**
     * Renders the whole view, clip and strokes included, into a new ARGB_8888 bitmap of its
     * current size and returns a copy made by ImageUtils.copyBitmap. createBitmap throws for a
     * zero width or height, so the view must already be laid out.
     */
    public Bitmap getSketchPhoto() {
        // Create a new bitmap.
        Bitmap sketchPhoto = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);

        Bitmap result = null;

        // Draw directly on the bitmap.
        if (!sketchPhoto.isRecycled()) {
            Canvas canvas = new Canvas(sketchPhoto);
            draw(canvas);

            // Create a copy of sketched photo.
            result = ImageUtils.copyBitmap(sketchPhoto);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (photoBounds != null) {
            // Keeps strokes and their CLEAR pass inside the photo area.
            canvas.clipRect(photoBounds);
        }
        
        
        if (blurredPhoto != null && overlayPhoto != null) {
        	if (!blurredPhoto.isRecycled()) {
                canvas.drawBitmap(blurredPhoto, null, photoBounds, null);
            }
        	
            // Every erase path is drawn before any brush path, so a later stroke's clearing cannot
            // wipe the tint of an earlier overlapping stroke. This order is why the two lists are
            // kept apart.
            for(int i=0; i < eraseStrokes.size(); i++) {
            	// draw old drawn strokes
            	canvas.drawPath(eraseStrokes.get(i).getPath(), eraseStrokes.get(i).getPaint());
            }
        	
            // draw the stroke being drawn
            if (currentPath != null) {
            	canvas.drawPath(currentPath, eraserPaint);
            }
            
            for(int i=0; i < brushStrokes.size(); i++) {
            	// draw old drawn strokes
            	canvas.drawPath(brushStrokes.get(i).getPath(), brushStrokes.get(i).getPaint());
            }
        	
            // draw the stroke being drawn
            if (currentPath != null) {
            	canvas.drawPath(currentPath, brushPaint);
            }
            
            // Draw the overlay photo onto canvas.
            if (!overlayPhoto.isRecycled()) {
                // Beneath the opaque blurred pixels the overlay stays hidden, while inside strokes
                // it shows through the tint. With brushAlpha 50 the tint weighs 50/255, about 0.2,
                // and the overlay about 0.8.
                canvas.drawBitmap(overlayPhoto, null, photoBounds, overlayPaint);
            }
        }
        
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Keep a reference to view dimensions.
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(eventX, eventY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(eventX, eventY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                break;
        }
        // Returning true for every event, the first down included, keeps the view receiving the
        // move and up events of the gesture.
        return true;
    }

    /**
     * Needs onSizeChanged to have run, since it scales to viewWidth and viewHeight. E.g. in a
     * 1080x1920 view a 1080x810 result gives a rect of (0,555) to (1080,1365). With odd sizes,
     * integer division makes the rect one pixel smaller, e.g. 801 wide gives 800.
     */
    public void setBlurredPhoto(Bitmap bmp) {
        blurredPhoto = bmp;
        // Scale the photo for fit the view.
        blurredPhoto = ImageUtils.scaleBitmap(blurredPhoto, viewWidth, viewHeight);

        // Calculate the bounds for drawing the bitmap.
        photoBounds =
                new Rect(getWidth() / 2 - blurredPhoto.getWidth() / 2, getHeight() / 2 - blurredPhoto.getHeight() / 2,
                        getWidth() / 2 + blurredPhoto.getWidth() / 2, getHeight() / 2
                                + blurredPhoto.getHeight() / 2);
    }

    /**
     * photoBounds is not recomputed here, so the overlay is stretched into the rect derived from
     * blurredPhoto.
     */
    public void setOverlayPhoto(Bitmap bmp) {
        overlayPhoto = bmp;
        // Scale the photo for fit the view.
        overlayPhoto = ImageUtils.scaleBitmap(overlayPhoto, viewWidth, viewHeight);
    }
    
    /**
     * The new width takes effect at the next touch down, when startStroke reads brushSize.
     */
    public void setBrushSize(int size) {
    	brushSize = size;
    	overlayPaint.setStrokeWidth(brushSize);
    }
    
    /**
     * Read by the next startStroke; the stroke in progress and the finished ones keep their color.
     */
    public void setColor(int color) {
    	brushColor = color;
    }
    
    public void setColorAlpha(int a) {
    	brushAlpha = a;
    }
}
