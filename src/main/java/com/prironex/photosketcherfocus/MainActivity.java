/*
 * Start screen that sends a chosen photo to one of three editors, opens store listings, and
 * manages an interstitial ad. The button that starts the photo picker first sets pickMode, and
 * onActivityResult reads it when the picker returns to choose the target screen. The interstitial
 * is created and loaded in onCreate. While it is loaded, back shows it instead of leaving.
 */
package com.prironex.photosketcherfocus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.prironex.photosketcherfocus.gallery.PickerScreen;
import com.prironex.photosketcherfocus.imagelist.PhotoGridScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class MainActivity extends Activity {
	private InterstitialAd interstitialAd;
	
	/**
	 * Request code for the picker; onActivityResult uses it as a constant case label.
	 */
	private final int pickPhotoRequest = 1001;
	
	/**
	 * Path of a saved photo waiting to be shown; openPendingPhoto opens it once and then clears
	 * it.
	 */
	String outputPath;
	
	/**
	 * Selects the editor: 0 for SketchActivity, 1 for ColorSketchScreen, 2 for FocusSketchScreen.
	 */
	int pickMode = 0;
	
	/**
	 * Builds a fresh request on each call and loads it into interstitialAd, which onCreate must
	 * have created first.
	 */
	private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
	
	/**
	 * Does nothing without a pending path; clearing it afterwards keeps a repeated result from
	 * opening the same photo twice.
	 */
	private void openPendingPhoto() {
        // Open the saved photo.
        if (outputPath != null) {
            openSavedPhoto();
            outputPath = null;
        }
    }

    /**
     * Starts SketchActivity with a file URI built from outputPath as its data; outputPath must be
     * non-null here.
     */
    private void openSavedPhoto() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(outputPath));
        scanIntent.setData(contentUri);

        Intent viewIntent = new Intent(this, SketchActivity.class);
        viewIntent.setData(contentUri);

        startActivity(viewIntent);
    }	
	
	/**
	 * Opens a store listing with ACTION_VIEW. If no app handles the market scheme, startActivity
	 * throws, and the catch shows a toast instead of crashing.
	 */
	public void addFour(View view) {
         Intent browserIntent;

         try {
            // Start market activity.
            browserIntent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.apps.four"));
            startActivity(browserIntent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...",
                           Toast.LENGTH_LONG)
                    .show();
            e.printStackTrace();
        }
     }
	
	/**
	 * Same store-listing pattern as addFour, for another listing.
	 */
	public void addOne(View view) {
        	 Intent browserIntent;
        	 
             try {
                // Start market activity.
                browserIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.example.apps.one"));
                startActivity(browserIntent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...",
                               Toast.LENGTH_LONG)
                        .show();
                e.printStackTrace();
            }
         }
	
	public void addTwo(View view) {
   	 	Intent browserIntent;
   	 
		try {
		    // Start market activity.
		    browserIntent =
		    		new Intent(Intent.ACTION_VIEW,
		                    Uri.parse("market://details?id=com.example.apps.two"));
		    startActivity(browserIntent);
		} catch (Exception e) {
		    Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...",
		                   Toast.LENGTH_LONG)
		            .show();
		    e.printStackTrace();
		}
     }
	
	public void color(View view) {
   	 	Intent browserIntent; 
   	 
		try {
		    // Start market activity.
		    browserIntent =
		               new Intent(Intent.ACTION_VIEW,
		                       Uri.parse("market://details?id=com.example.apps.blender"));
		    startActivity(browserIntent);
		} catch (Exception e) {
		    Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...",
		                   Toast.LENGTH_LONG)
		           .show();
		    e.printStackTrace();
		}
     }
	
	/**
	 * Mode 1 sends the picked photo to ColorSketchScreen.
	 */
	public void colorsketcher(View view) {
      	pickMode = 1;
      	
      	// Start the picker screen for selecting the photo.
      	Intent pickerIntent = new Intent(this, PickerScreen.class);
		pickerIntent.putExtra("isMultipleMode", false);
		// onActivityResult routes this request code by pickMode.
		startActivityForResult(pickerIntent, pickPhotoRequest);
    }
	
	public void focus(View view) {
      	Intent browserIntent;
      	 
		try {
		    // Start market activity.
		    browserIntent =
		               new Intent(Intent.ACTION_VIEW,
		                       Uri.parse("market://details?id=com.example.apps.pencil"));
		    startActivity(browserIntent);
		} catch (Exception e) {
		    Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...",
		                   Toast.LENGTH_LONG)
		           .show();
		    e.printStackTrace();
		}
    }
	
	/**
	 * Mode 2 sends the picked photo to FocusSketchScreen.
	 */
	public void focussketcher(View view) {
      	pickMode = 2;
      	
      	// Start the picker screen for selecting the photo.
      	Intent pickerIntent = new Intent(this, PickerScreen.class);
		pickerIntent.putExtra("isMultipleMode", false);
		startActivityForResult(pickerIntent, pickPhotoRequest);
    }
	
	/**
	 * Opens a store search in place of a single listing, with the same toast on failure.
	 */
	public void more(View view) {
        	Intent browserIntent;
        	 
            try {
               // Start market activity.
               browserIntent =
                       new Intent(Intent.ACTION_VIEW,
                               Uri.parse("market://search?q=pub:ExamplePublisher"));
               startActivity(browserIntent);
           } catch (Exception e) {
               Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...",
                              Toast.LENGTH_LONG)
                       .show();
               e.printStackTrace();
           }
        }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Request code 1 opens the pending saved photo, if any.
            case 1:
                // Show the saved photo.
                openPendingPhoto();
                break;
            case pickPhotoRequest:
              // Get selected photo from Photo Picker screen.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                	Intent sketchIntent;
                	
                    String[] filePathArray = intent.getStringArrayExtra("pathlist");
                    sketchIntent = new Intent(this, SketchActivity.class);
                    
                    // Only the first entry of the picker's "pathlist" array is used, parsed as a
                    // URI.
                    Uri photoUri = Uri.parse(filePathArray[0]);
                    
                    // Any other pickMode value keeps the SketchActivity intent built above.
                    if(pickMode == 0) {
                    	sketchIntent = new Intent(this, SketchActivity.class);
                    }else if(pickMode == 1) {
                    	sketchIntent = new Intent(this, ColorSketchScreen.class);
                    }else if(pickMode == 2) {
                    	sketchIntent = new Intent(this, FocusSketchScreen.class);
                    }
                    sketchIntent.setData(photoUri);
                    startActivity(sketchIntent);
                }
            // The picker case has no break and ends here too, which does nothing more.
            default:
                break;
        }
        // The superclass is called for every request code, including the handled ones.
        super.onActivityResult(requestCode, resultCode, intent);
    }
    
    public void onAddPhoto(View view) {
    	// Mode 0 sends the picked photo to SketchActivity.
    	pickMode = 0;
    	
    	// Start the picker screen for selecting the photo.
    	Intent pickerIntent = new Intent(this, PickerScreen.class);
		pickerIntent.putExtra("isMultipleMode", false);
		startActivityForResult(pickerIntent, pickPhotoRequest);
    }
    
    @Override
    public void onBackPressed() {
		// While an ad is loaded, back shows it and stays on this screen; the screen closes only
		// when no ad is loaded.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}else {
			super.onBackPressed();
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because a feature request made after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
     
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from string resources and has to be set before loadAd runs.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_add_id));
       
        loadAd();
    }
    
    public void onShowPhoto(View view) {
        
        // Opens the photo grid without expecting a result.
        Intent showIntent = new Intent(this, PhotoGridScreen.class);

        startActivity(showIntent);
    }
    
    /**
     * Same store-listing pattern, with a toast if no app can open it.
     */
    public void pcpe(View view) {
      	Intent browserIntent;
      	 
		try {
		    // Start market activity.
		    browserIntent =
		               new Intent(Intent.ACTION_VIEW,
		                       Uri.parse("market://details?id=com.example.apps.cutpaste"));
		    startActivity(browserIntent);
		} catch (Exception e) {
		    Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...",
		                   Toast.LENGTH_LONG)
		           .show();
		    e.printStackTrace();
		}
    }
}
