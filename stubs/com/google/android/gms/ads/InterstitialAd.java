/*
 * A stand-in for the Google Mobile Ads interstitial, which no registry here serves and which is not
 * rebuilt: loadAd() marks it loaded at once, show() writes a log line. No network, no ad content.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * Here it takes no argument and needs no ad unit ID; the Google Mobile Ads loadAd takes an
	 * AdRequest and throws IllegalStateException if no ad unit ID is set.
	 */
	public void loadAd() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("InterstitialAd", "interstitial shown");
	}
}
