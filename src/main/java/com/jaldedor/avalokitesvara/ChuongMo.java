/*
 * Full-screen screen with two image buttons, each playing its own raw sound clip. onCreate sizes
 * the buttons from the display width, places them side by side at mid-height, loads a banner ad
 * and prepares an interstitial whose dismissal finishes the activity. Both buttons share the one
 * MediaPlayer field. dung releases the current player before a new one is created, and onDestroy
 * releases it as well.
 */
package com.jaldedor.avalokitesvara;

import android.app.Activity;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ChuongMo extends Activity {
	private int tdy, tdxc, tdxm;
	private LinearLayout lChuong, lMo;
	private int rong, dai;
	private MediaPlayer myMediaPlayer;
	InterstitialAd mInterstitialAd;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 // Window features must be requested before content is set, so this runs ahead of
		 // setContentView; requesting them afterwards throws.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.mochuong);
		 Display display = getWindowManager().getDefaultDisplay();
		 Point size = new Point();
		 display.getSize(size);
		 // Each button is half the screen wide, with height at 170/200 of the width. Example with
		 // width 1080: rong is 540, dai is 540*170/200 = 459 in integer math, tdxc is (540-540)/2
		 // = 0 and tdxm is 540. The buttons then fill the left and right halves, with their tops
		 // at size.y/2.
		 rong = Math.round(size.x)/2;
		 dai = Math.round(rong*170/200);
		 tdxc = Math.round((Math.round(size.x)/2-rong)/2);
		 tdxm = Math.round(size.x/2)+tdxc;
		 tdy = Math.round(size.y/2);
	
		 ImageButton btnChuong = (ImageButton) findViewById(R.id.ibtnChuong);
		 btnChuong.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 doChuong();
			 }
		 });
		 
		 // The changed layout params are set back on the view so the new size takes effect. setX
		 // and setY then position the view in pixels within its parent.
		 ViewGroup.LayoutParams paramsC = btnChuong.getLayoutParams();
		 paramsC.height = dai;
		 paramsC.width = rong;
		 btnChuong.setLayoutParams(paramsC);
		 btnChuong.setX(tdxc);
		 btnChuong.setY(tdy);
		
		 ImageButton btnMo = (ImageButton) findViewById(R.id.ibtnMo);
		 btnMo.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 doMo();
			 }
		 });
		 
		 ViewGroup.LayoutParams paramsM = btnMo.getLayoutParams();
		 paramsM.height = dai;
		 paramsM.width = rong;
		 btnMo.setLayoutParams(paramsM);
		 btnMo.setX(tdxm);
		 btnMo.setY(tdy);
		 
	    	AdView mAdView = (AdView) findViewById(R.id.adView);
	    	AdRequest adRequest = new AdRequest.Builder().build();
	    	mAdView.loadAd(adRequest);
	    	
	    	mInterstitialAd = new InterstitialAd(this);
	        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");        
	        // Create ad request. Request the interstitial.
	        requestNewInterstitial();

			// Do something after dismissed
	        mInterstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdClosed() {
	            	// After the interstitial is dismissed, a new one is requested and the screen
	            	// closes.
	            	requestNewInterstitial();
					finish();
	        }});
		}
	
	/**
	 * Frees any clip still playing so the two sounds never overlap, then plays R.raw.chuong from
	 * the start.
	 */
	public void doChuong() {
		dung();
		myMediaPlayer = MediaPlayer.create(this,R.raw.chuong);
		myMediaPlayer.start();
	}

	public void doMo() {
		dung();
		myMediaPlayer = MediaPlayer.create(this,R.raw.mo);
		myMediaPlayer.start();
	}
	/**
	 * Does nothing when no player exists. Nulling the field after release keeps a second call from
	 * touching a released player.
	 */
	public void dung() {
	    if (myMediaPlayer != null) {
	        myMediaPlayer.release();
	        myMediaPlayer = null;
	    }
	}

	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Frees the player's native resources when the screen is destroyed, even during playback.
		dung();
		super.onDestroy();
	}
	
	private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
