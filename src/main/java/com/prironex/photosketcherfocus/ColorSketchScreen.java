/*
 * Hosts the color-rubbing editor. onCreate wires three seek bars and a ColorSketcherView, then, if
 * the launching intent carries a photo URI, turns it into a file path and starts a ColorLoadTask
 * with it. processBitmap passes a bitmap on to a ColorBlurTask. The seek bar, touch and dialog
 * listeners are each built with this activity. The alpha, blur and size buttons toggle their own
 * bar and hide the other two, so after any of these clicks at most one bar is visible.
 */
package com.prironex.photosketcherfocus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.Toast;

import com.prironex.photosketcherfocus.utils.ImageUtils;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorSketchScreen extends Activity {
    private SeekBar blurSeekBar;
    
    private SeekBar brushSizeSeekBar;
    
    ColorSketcherView sketcherView;
    
    int screenWidth;
    int screenHeight;
    
    Bitmap photo;
    private String photoPath;
    SeekBar opacitySeekBar;

    private AdHelper adHelper;
    
    /**
     * Each call creates and runs a new ColorBlurTask on the given bitmap.
     */
    void processBitmap(Bitmap b) {
        ColorBlurTask task = new ColorBlurTask(this);
        task.execute(b);
    }

    /**
     * Starting blur level; onCreate applies it to the blur bar before attaching that bar's
     * listener.
     */
    int blurAmount = 10;

    /** Load an image photo from the specified path. */
    private void loadPhoto(String photoPath) {
        ColorLoadTask task = new ColorLoadTask(this);
        task.execute(photoPath);
    }

    private void showExitDialog() {
    	 
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		dialogBuilder.setTitle("Saving Alert !!!");

		dialogBuilder.setIcon(R.drawable.ic_launcher);

		dialogBuilder.setMessage("Do you really want to Exit ?")
				.setCancelable(false)
				.setPositiveButton("Yes", new ColorExitConfirmListener(this))
				.setNegativeButton("No", new ColorExitCancelListener(this));

		AlertDialog exitDialog = dialogBuilder.create();
		// This setCancelable(true) on the built dialog comes after the builder's
		// setCancelable(false), so it is the one in force and the back key can dismiss the dialog.
		exitDialog.setCancelable(true);
		exitDialog.show();
	
	}
    
    public void showColorPicker() {
    	// The picker always opens on white rather than on the current brush color, and its result
    	// goes to a ColorPickerListener built with this activity.
    	AmbilWarnaDialog colorPickerDialog=new AmbilWarnaDialog(this, Color.WHITE, new ColorPickerListener(this));
    	colorPickerDialog.show();
    }
    
    // Button Click Handlers
    public void alphaClick(View view) {
    	// isShown is true only when the bar and every ancestor are visible, so a bar inside a
    	// hidden parent counts as hidden and this click makes it VISIBLE.
    	if(opacitySeekBar.isShown()==true) {
    		opacitySeekBar.setVisibility(View.GONE);
    	}else {
    		opacitySeekBar.setVisibility(View.VISIBLE);
    	}
    	brushSizeSeekBar.setVisibility(View.GONE);
    	blurSeekBar.setVisibility(View.GONE);
    }
    
    public void blurClick(View view) {
    	if(blurSeekBar.isShown()==true) {
    		blurSeekBar.setVisibility(View.GONE);
    	}else {
    		blurSeekBar.setVisibility(View.VISIBLE);
    	}
    	brushSizeSeekBar.setVisibility(View.GONE);
    	opacitySeekBar.setVisibility(View.GONE);
    }
    
    public void colorClick(View view) {
    	showColorPicker();
    }
    
    public void eraseClick(View view) {
    	// The erase button removes the last finished stroke instead of erasing by touch.
    	sketcherView.undo();
    }
    
    @Override
    public void onBackPressed() {
    	// While an interstitial is loaded, this press shows the ad in place of the exit dialog;
    	// the dialog appears only when no ad is loaded.
    	if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        } else {
        	showExitDialog();
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.color_sketch_maker_screen);

		adHelper = new AdHelper(this);
        adHelper.loadAd();
        blurSeekBar = findViewById(R.id.seekbarblur);
        brushSizeSeekBar = findViewById(R.id.seekbarBrushSize);
        opacitySeekBar = findViewById(R.id.seekbaropacity);
        
        sketcherView = findViewById(R.id.blendview);
        // ColorTouchListener sees touches first, and the view's own onTouchEvent runs only for
        // events the listener does not consume.
        sketcherView.setOnTouchListener(new ColorTouchListener(this));
        
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // Get the path (as Uri) for the selected photo.
        Uri photoUri = getIntent().getData();
        // Without a photo URI nothing is loaded, and the sketch view draws no bitmaps.
        if (photoUri != null) {
            photoPath = ImageUtils.getPathFromUri(this, photoUri);
            loadPhoto(photoPath);
        }

        opacitySeekBar.setOnSeekBarChangeListener(new ColorOpacityListener(this));
        // Progress 20 matches the view's default brush size. It is set before the listener is
        // attached, so ColorBrushSizeListener is not called for this starting value.
        brushSizeSeekBar.setProgress(20);
        brushSizeSeekBar.setOnSeekBarChangeListener(new ColorBrushSizeListener(this));
        
        blurSeekBar.setProgress(blurAmount);
        blurSeekBar.setOnSeekBarChangeListener(new ColorBlurListener(this));
        
        Toast.makeText(this, "Rub Over Image to see the Effects", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Frees the source photo and the view's two bitmaps before the activity is torn down.
        ImageUtils.recycleBitmap(photo);
        sketcherView.releaseBitmaps();
        super.onDestroy();
    }

    public void onSave(View view) {
    	// As with back, a loaded ad is shown in place of saving, so that press saves nothing.
    	if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        } else {
    	 // Show a progress dialog.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Saving Progress...");
        pd.setCancelable(false);
        // Save the photo.
        ColorSaveTask task = new ColorSaveTask(this, pd);
        task.execute();
        }
    }
    
    public void resetClick(View view) {
    	// Drops every stroke but keeps both photos.
    	sketcherView.clear();
    }
    
    public void sizeClick(View view) {
    	if(brushSizeSeekBar.isShown()==true) {
    		brushSizeSeekBar.setVisibility(View.GONE);
    	}else {
    		brushSizeSeekBar.setVisibility(View.VISIBLE);
    	}
    	blurSeekBar.setVisibility(View.GONE);
    	opacitySeekBar.setVisibility(View.GONE);
    }
}
