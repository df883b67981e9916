/*
 * Full-screen splash screen that loads a banner ad and an interstitial, then leads the user to
 * ChildActivity. The interstitial is shown automatically 7 seconds after creation, or by the tap
 * handler once enough taps have been made while it is loaded. Closing it requests a fresh
 * interstitial and starts ChildActivity. Tap counters are plain instance fields, so they start
 * again from zero whenever the activity is recreated.
 */
package com.jaldedor.avalokitesvara;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends Activity {
	float rong, dai;
	private int adClickCount, openClickCount;
	InterstitialAd mInterstitialAd;

	private String doc;
	private String BatTatLich;
	private String tam;
	private String[] mangtext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, hence these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-0000000000000000~0000000000");

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		ImageButton mora = (ImageButton) findViewById(R.id.btnOpenChildActivity1);
		rong = Math.round(size.x);
		dai = Math.round(size.y);
		// The scale factors are the screen size in pixels, and the position puts the button's
		// left-top corner at the screen centre.
		mora.setScaleX(rong);
		mora.setScaleY(dai);
		mora.setX(rong / 2);
		mora.setY(dai / 2);
		mora.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				doOpenChildActivity();
			}
		});
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Fires mUpdateTimeTask after 7000 ms, which shows the interstitial.
		mHandler.postDelayed(mUpdateTimeTask, 7000);
		// Load ads into Interstitial Ads
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		requestNewInterstitial();
		// Prepare an Interstitial Ad Listener
		mInterstitialAd.setAdListener(new AdListener() {
			// Requests the next interstitial before leaving, so one may be loaded when the user
			// returns and taps again.
			public void onAdClosed() {
				// Call next activity.
				requestNewInterstitial();
				Intent mainIntent = new Intent(SplashActivity.this,
						ChildActivity.class);
				SplashActivity.this.startActivity(mainIntent);
			};
		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any configuration change locks the screen back to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// A screen closed within 7 s shows no ad afterwards.
		mHandler.removeCallbacks(mUpdateTimeTask);
		super.onDestroy();
	}

	private Handler mHandler = new Handler();
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			mInterstitialAd.show();

		}
	};

	public void doOpenChildActivity() {
		// From the 32nd tap on, every tap starts ChildActivity, whether or not an ad is loaded.
		openClickCount++;
		if (openClickCount >= 32) {
			Intent mainIntent1 = new Intent(SplashActivity.this,
					ChildActivity.class);
			SplashActivity.this.startActivity(mainIntent1);
		}
		// Only taps made while an interstitial is loaded count toward adClickCount. The first two
		// such taps show a toast with the taps left (2, then 1), and the third and later ones show
		// the ad.
		if (mInterstitialAd.isLoaded()) {
			adClickCount++;
			if (adClickCount >= 3) {
				mInterstitialAd.show();
			} else {
				String remaining = String.valueOf(3 - adClickCount);

				Toast.makeText(getBaseContext(),
						getString(R.string.wait_text) + " " + remaining,
						Toast.LENGTH_LONG).show();
			}
		} else {
			// Ad not loaded yet: ask the user to wait.
			Toast.makeText(getBaseContext(), getString(R.string.wait_text),
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Builds a request that names a test device, then starts loading into mInterstitialAd;
	 * isLoaded turns true only once that load completes.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_DEVICE_HASH").build();
		mInterstitialAd.loadAd(adRequest);

	}
}
