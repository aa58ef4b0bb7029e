/*
 * Hosts the focus editor, with a blur bar, a brush-size bar and a FocusSketcherView. onCreate
 * loads the photo from the intent URI through a FocusLoadTask, and processBitmap hands a bitmap to
 * a FocusBlurTask. No touch listener is set here, so touches go straight to the view's
 * onTouchEvent. On back and save, a loaded interstitial is shown instead of the exit dialog or the
 * save.
 */
package com.prironex.photosketcherfocus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import com.prironex.photosketcherfocus.utils.ImageUtils;

public class FocusSketchScreen extends Activity {
    private SeekBar blurSeekBar;
    
    private SeekBar brushSizeSeekBar;
    
    FocusSketcherView sketcherView;
    
    int screenWidth;
    int screenHeight;
    
    Bitmap photo;
    private String photoPath;

    private AdHelper adHelper;
    
    /**
     * Each call creates and runs a new FocusBlurTask.
     */
    void processBitmap(Bitmap b) {
    	FocusBlurTask task = new FocusBlurTask(this);
        task.execute(b);
    }

    /**
     * Starting blur level, applied to the blur bar in onCreate before its listener is attached.
     */
    int blurAmount = 10;

    /** Load an image photo from the specified path. */
    private void loadPhoto(String photoPath) {
        FocusLoadTask task = new FocusLoadTask(this);
        task.execute(photoPath);
    }
    
    private void showExitDialog() {
    	 
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		dialogBuilder.setTitle("Saving Alert !!!");

		dialogBuilder.setIcon(R.drawable.ic_launcher);

		dialogBuilder.setMessage("Do you really want to Exit ?")
				.setCancelable(false)
				.setPositiveButton("Yes", new FocusExitConfirmListener(this))
				.setNegativeButton("No", new FocusExitCancelListener(this));

		AlertDialog exitDialog = dialogBuilder.create();
		// Set after create, this overrides the builder's setCancelable(false), so the back key can
		// close the dialog.
		exitDialog.setCancelable(true);
		exitDialog.show();
	
	}
    
    /**
     * Toggles the blur bar and hides the size bar, so at most one of the two is visible after the
     * click.
     */
    public void blurClick(View view) {
    	if(blurSeekBar.isShown()==true) {
    		blurSeekBar.setVisibility(View.GONE);
    	}else {
    		blurSeekBar.setVisibility(View.VISIBLE);
    	}
    	brushSizeSeekBar.setVisibility(View.GONE);
    }
    
    @Override
    public void onBackPressed() {
    	// A loaded ad replaces the exit dialog on this press.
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
        // Must precede setContentView, or the feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.focus_sketch_maker_screen);

        // Initialize mobile ads.
        adHelper = new AdHelper(this);
        adHelper.loadAd();
        
        blurSeekBar = findViewById(R.id.seekbarblur);
        brushSizeSeekBar = findViewById(R.id.seekbarBrushSize);
        
        sketcherView = findViewById(R.id.blendview);
        
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // Get the path (as Uri) for the selected photo.
        Uri photoUri = getIntent().getData();
        // With no URI nothing is loaded and the view draws no photo.
        if (photoUri != null) {
            photoPath = ImageUtils.getPathFromUri(this, photoUri);
            loadPhoto(photoPath);
        }
        
        // Progress 100 equals the view's default radius of 100 pixels. It is set before
        // FocusBrushSizeListener is attached, so that listener is not called for it.
        brushSizeSeekBar.setProgress(100);
        brushSizeSeekBar.setOnSeekBarChangeListener(new FocusBrushSizeListener(this));
        
        blurSeekBar.setProgress(blurAmount);
        blurSeekBar.setOnSeekBarChangeListener(new FocusBlurListener(this));
    }

    @Override
    protected void onDestroy() {
        // Recycles the source photo and the view's two bitmaps before the activity goes away.
        ImageUtils.recycleBitmap(photo);
        sketcherView.releaseBitmaps();
        super.onDestroy();
    }

    public void onSave(View view) {
    	// A loaded ad is shown in place of saving, so that press saves nothing.
    	if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        } else {
    	 // Show a progress dialog.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Saving Progress...");
        pd.setCancelable(false);
        // Save the photo.
        FocusSaveTask task = new FocusSaveTask(this, pd);
        task.execute();
        }
    }
    
    public void sizeClick(View view) {
    	if(brushSizeSeekBar.isShown()==true) {
    		brushSizeSeekBar.setVisibility(View.GONE);
    	}else {
    		brushSizeSeekBar.setVisibility(View.VISIBLE);
    	}
    	blurSeekBar.setVisibility(View.GONE);
    }
}
