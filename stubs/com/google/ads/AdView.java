/*
 * Stand-in for the ad SDK's banner view (the ad service is not served here and is not rebuilt):
 * a plain, empty View that the screen's admob_layout holds; it takes no room and loadAd shows nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setVisibility(GONE);
	}

	/**
	 * Ignores the request; the SDK's loads a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
