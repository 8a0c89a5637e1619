/*
 * Tests AdHelper against the stub interstitial, which reports each load on the main looper and a
 * close at every show of a loaded ad.
 */
package com.easy.foldermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
	private final AdView banner = activity.findViewById(R.id.adView);

	@Test
	public void bannerHiddenUntilInterstitialLoaded() {
		// The banner stays hidden until the queued loads run on the looper.
		assertEquals(View.GONE, banner.getVisibility());
		AppTest.idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialAskedAgainWhenNotLoadedAndReloadedAfterClose() {
		final int[] loadsAndCloses = { 0, 0 };
		AdHelper ad = new AdHelper(activity);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				loadsAndCloses[0]++;
			}

			@Override
			public void onAdClosed() {
				loadsAndCloses[1]++;
			}
		});
		ad.init(banner);
		ad.showInterstitial();
		AppTest.idle();
		// The ad asked for by init and the one asked for again by the show before it loaded both
		// arrive.
		assertEquals(2, loadsAndCloses[0]);
		for (int i = 0; i < 1000; i++) {
			ad.showInterstitial();
			AppTest.idle();
		}
		// A loaded ad is shown on about 2 in 10 calls, and each close loads the next one.
		assertTrue(loadsAndCloses[1] > 140 && loadsAndCloses[1] < 260);
		// Each close asks for one more ad, so loads stay two ahead of closes.
		assertEquals(2 + loadsAndCloses[1], loadsAndCloses[0]);
	}
}
