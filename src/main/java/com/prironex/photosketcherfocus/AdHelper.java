package com.prironex.photosketcherfocus;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** The interstitial ad of a sketch screen, loaded and shown as MainActivity does by hand. */
public class AdHelper {
    private final InterstitialAd interstitialAd;

    public AdHelper(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_add_id));
    }

    public void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isAdLoaded() {
        return interstitialAd.isLoaded();
    }

    public void showAd() {
        interstitialAd.show();
    }
}
