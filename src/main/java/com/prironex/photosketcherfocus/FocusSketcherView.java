/*
 * Draws blurredPhoto, punches a transparent circle of radius brushRadius at the current touch
 * point, then draws overlayPhoto behind the result, so the overlay is visible only inside the
 * circle. The setters scale both bitmaps to the view size and center them in photoBounds. The
 * circle starts at the view center and follows ACTION_MOVE events. Only this one circle is drawn
 * each frame, so dragging leaves no trail and nothing is kept between frames.
 */
package com.prironex.photosketcherfocus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.photosketcherfocus.utils.ImageUtils;

public class FocusSketcherView extends View {
    private Bitmap blurredPhoto;
    private Bitmap overlayPhoto;
    
    private Rect photoBounds;
    
    /**
     * Circle radius in pixels; default 100, changed by setBrushSize.
     */
    private float brushRadius;
    /**
     * Circle center. setBlurredPhoto sets it to the view center, and every move event sets it to
     * the touch point.
     */
    private float currentX;
    private float currentY;
    
    private int viewWidth;
    private int viewHeight;
    
    /**
     * Anti-aliased CLEAR fill, so the circle's pixels become transparent with a smoothed edge.
     */
    private Paint eraserPaint;

    /**
     * DST_OVER fill, so the overlay lands only under transparent or partly transparent pixels.
     */
    private Paint overlayPaint;
    
    private float startX;
    private float startY;
    
	/**
	 * All three constructors set the same radius before initPaints, so a new default must go in
	 * each.
	 */
	public FocusSketcherView(Context context) {
        super(context);
        brushRadius = 100;
        initPaints(context);
    }

    public FocusSketcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushRadius = 100;
        initPaints(context);
    }

    public FocusSketcherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        brushRadius = 100;
        initPaints(context);
    }

    private void setStartPoint(float touchX, float touchY) {
    	startX = touchX;
    	startY = touchY;
    }

	@SuppressLint("NewApi")
    private void initPaints(Context context) {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    	
    	eraserPaint = new Paint();
    	eraserPaint.setStyle(Paint.Style.FILL);
        
        eraserPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        
        overlayPaint = new Paint();
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));  
    }

    private void updateTouch(float x, float y) {
    	currentX = x;
    	currentY = y;
    }

    public void releaseBitmaps() {
        ImageUtils.recycleBitmap(blurredPhoto);
        ImageUtils.recycleBitmap(overlayPhoto);
    }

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
        
        if (blurredPhoto != null && overlayPhoto != null) {
        	if (!blurredPhoto.isRecycled()) {
                canvas.drawBitmap(blurredPhoto, null, photoBounds, null);
            }
        	
        	Log.v("gs", currentX+" on draw "+currentY);
        	
        	// Drawn after blurredPhoto so its CLEAR removes those pixels; drawn before, it would
        	// be painted over.
        	canvas.drawCircle(currentX, currentY, brushRadius, eraserPaint);
            
            // Draw the overlay photo onto canvas.
            if (!overlayPhoto.isRecycled()) {
                // Fills the cleared circle fully and its anti-aliased rim partly, while the opaque
                // blurred pixels hide the overlay everywhere else.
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
            	// Touch down only records the start point; the circle moves on ACTION_MOVE alone,
            	// so a tap without dragging leaves it in place.
            	setStartPoint(eventX, eventY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
            	updateTouch(eventX, eventY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
        }
        // Returning true for every event keeps the gesture's move and up events coming to this
        // view.
        return true;
    }

    /**
     * Needs onSizeChanged to have run, since scaling uses viewWidth and viewHeight. Each new
     * blurred photo moves the circle back to the view center, e.g. (540, 960) in a 1080x1920 view;
     * with an odd width such as 1081, integer division gives 540.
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
        
        currentX = getWidth() / 2;
        currentY = getHeight() / 2;
        
        Log.v("gs", currentX+" on draw "+currentY);
    }

    /**
     * photoBounds is not recomputed here, so the overlay is stretched into the rect taken from
     * blurredPhoto.
     */
    public void setOverlayPhoto(Bitmap bmp) {
        overlayPhoto = bmp;
        // Scale the photo for fit the view.
        overlayPhoto = ImageUtils.scaleBitmap(overlayPhoto, viewWidth, viewHeight);
    }
    
    /**
     * Invalidates at once because the radius changes the current frame.
     */
    public void setBrushSize(int size) {
    	brushRadius = size;
    	invalidate();
    }
}
