/*
 * Finishes right after starting the picker, so back from the picker never returns here.
 */
package com.ixlefen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: starts loading the interstitial that Keyboard_Select shows on back, then opens the
 * picker.
 */
public class Splash extends Activity {
	/**
	 * Static so the picker can still reach the ad once this activity has finished; each launch
	 * replaces it.
	 */
	public static InterstitialAd ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ad = new InterstitialAd(this);
		ad.loadAd();
		startActivity(new Intent(this, Keyboard_Select.class));
		finish();
	}
}
