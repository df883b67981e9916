/*
 * Stand-in for the Google Mobile Ads SDK's interstitial: no ad is fetched or shown. A load
 * finishes one second later on the main thread, as a network load would; show() of a loaded ad
 * unloads it and posts onAdClosed to the main thread, as if the person had closed it at once;
 * show() of an unloaded ad does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	static final long LOAD_MILLIS = 1000;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		}, LOAD_MILLIS);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
