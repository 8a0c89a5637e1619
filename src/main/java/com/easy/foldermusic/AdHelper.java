/*
 * Loads a banner ad and an interstitial ad, and shows the interstitial at random. init must be
 * called once before the other methods, because it creates the interstitial and its listener. That
 * listener shows or hides the banner according to the interstitial's load result, reloads the
 * interstitial after each close, and forwards every event to the optional listener set by
 * setAdListener.
 */
package com.easy.foldermusic;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class AdHelper {
	private Context context;
	private Random rand;
	private InterstitialAd mInterstitialAd;
	private AdListener listener;

	public AdHelper(Context context) {
		this.context = context;
		rand = new Random();
	}

	public void init(final AdView adView) {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.setVisibility(View.GONE);
		adView.loadAd(adRequest);

		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId(context
				.getString(R.string.interstitial_ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
				if(listener != null) {
					listener.onAdLoaded();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.setVisibility(View.GONE);
				if(listener != null) {
					listener.onAdFailedToLoad(errorCode);
				}
			}
			
			@Override
			public void onAdClosed() {
				loadInterstitial();
				if(listener != null) {
					listener.onAdClosed();
				}
			}
		});
		loadInterstitial();
	}
	
	public void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			// nextInt(10) gives 0 to 9 and only 8 or 9 pass, so a loaded interstitial shows on
			// about 2 of every 10 calls.
			if(rand.nextInt(10) > 7)
				mInterstitialAd.show();
	    } else {
	    	loadInterstitial();
	    }
	}
	
	/**
	 * Needs init to have run first, since mInterstitialAd is created there.
	 */
	protected void loadInterstitial() {
		// Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	    // Begin loading your interstitial.
	   	mInterstitialAd.loadAd(adRequest);
	}
	
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
