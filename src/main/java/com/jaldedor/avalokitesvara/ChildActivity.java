/*
 * Hub screen with buttons that either act at once or go through an interstitial ad first. Back and
 * hardware back close the screen, and other buttons open the developer's store page or share the
 * store link. The ad-gated handlers call showAd and then store a code in chon. The AdListener's
 * onAdClosed reads chon to pick the next screen, so navigation runs only after an ad has been
 * shown and dismissed, and each close also requests a new ad. A resource string decides whether
 * the calendar button is visible.
 */
package com.jaldedor.avalokitesvara;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ChildActivity extends Activity {
	private Button NutLich;
	private String BatTatLich;
	/**
	 * Pending action code read by onAdClosed. The shown handlers set 1 (wallpaper), 5 (chat), 7
	 * (ChuongMo) or 8 (LichViet). It is 0 until a gated button is pressed, and 0 falls to the
	 * default case.
	 */
	private int chon;
	InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child);
		
		
		// Back button
		Button btnBack = (Button) findViewById(R.id.btnBackActivity);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doBackActivity();
			}
		});	
	
			Button btnSet = (Button) findViewById(R.id.setButton);
			btnSet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoSetWallpaper();
				}
			});
			
			Button btnUrl = (Button) findViewById(R.id.btnJaldedor);
			btnUrl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openWebURL();
				}
			});
		Button NutShare = (Button)findViewById(R.id.btnShare);
		NutShare.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ChiaSe();
				}
			});
		Button NutChat = (Button) findViewById(R.id.btnChat);
		NutChat.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					BtChat();
				}
			});
		
		Button NutChuongMo = (Button) findViewById(R.id.btnMoChuong);
		NutChuongMo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ChuongMoOpen();
				}
			});
		
		NutLich = (Button) findViewById(R.id.btnCalendar);
		NutLich.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					gotoLich();
				}
		});
		
		// The region string from resources is parsed as an int. Only 84 shows the calendar button
		// and any other number hides it. A non-numeric value makes parseInt throw
		// NumberFormatException during onCreate.
		BatTatLich = getString(R.string.ma_vung_qt);
		// Tắt, Bật nút lịch.
		if (Integer.parseInt(BatTatLich)==84) {
			NutLich.setVisibility(View.VISIBLE);
		}
			else
				NutLich.setVisibility(View.GONE);
		
		 // Create the interstitial and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");        
        // Create ad request. Request the interstitial.
        requestNewInterstitial();

		// Do something after dismissed
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            	// Loads the next interstitial at once, because a shown InterstitialAd cannot be
            	// shown again and showAd needs isLoaded to be true.
            	requestNewInterstitial();
            	// Dispatches on the code stored by the most recent gated button press. chon is not
            	// reset here, so it keeps its value until another handler overwrites it.
            	switch (chon) {
				case 1:
					Intent i = new Intent();
					int sdk_display = Build.VERSION.SDK_INT;
					// On API 16 and later the intent opens the preview for this app's
					// MyWallpaperService directly, naming it by package and canonical class name.
					// Older systems only offer the general live wallpaper chooser, so a toast
					// first tells the user what to pick.
					if (sdk_display >= Build.VERSION_CODES.JELLY_BEAN) {
						i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
						String p = MyWallpaperService.class.getPackage().getName();
						String c = MyWallpaperService.class.getCanonicalName();
						i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							   new ComponentName(p, c));
					} else { // Below Jelly Bean
						Toast.makeText(getBaseContext(), getString(R.string.message_choose), Toast.LENGTH_LONG).show();
						i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					}
					startActivityForResult(i, 0);
					break;
				case 2:
					Intent mainIntent = new Intent(ChildActivity.this, ChildActivity.class);
					ChildActivity.this.startActivity(mainIntent);
					break;
				case 3:
					Intent browse = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
					startActivity(browse);			
					break;
				case 4:
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareBody = "https://play.google.com/store/apps/details?id=com.example.avalokitesvara";
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.wallpaper_description));
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(sharingIntent, getString(R.string.shareapps)));
					break;
				case 5:
					Intent ChatIntent = new Intent(ChildActivity.this, InputActivity.class);
					ChildActivity.this.startActivity(ChatIntent);
					break;
				case 6:
					finish();
					break;
				case 7:
					Intent goChuongMo = new Intent(ChildActivity.this, ChuongMo.class);
					ChildActivity.this.startActivity(goChuongMo);
					break;
				case 8:
					Intent goLich = new Intent(ChildActivity.this, LichViet.class);
					ChildActivity.this.startActivity(goLich);
					break;
				default:
					break;
				}
        }});
		}

	    @Override  
	    public void onConfigurationChanged(Configuration newConfig) {  
	        super.onConfigurationChanged(newConfig);  
	        // Any configuration change forces portrait orientation again.
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   
	    }
	    public void openWebURL() {
	    	Intent browse = new Intent(
	                Intent.ACTION_VIEW,
	                Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
	                startActivity(browse);			
	    }
	    /**
	     * Sends the store link as plain text, with the wallpaper description as the subject,
	     * through a chooser titled by R.string.shareapps.
	     */
	    public void ChiaSe(){
	    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    	sharingIntent.setType("text/plain");
	    	String shareBody = "https://play.google.com/store/apps/details?id=com.example.avalokitesvara";
	    	sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.wallpaper_description));
	    	sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
	    	startActivity(Intent.createChooser(sharingIntent, getString(R.string.shareapps)));
	    }
		public void doBackActivity() {
			finish();
		}
		public void BtChat(){
			// Setting chon after showAd still works: onAdClosed fires only after the user
			// dismisses the ad, and by then chon is already 5.
			showAd();
			chon=5;
		}
		public void showAd() {
			// Without a loaded ad only a wait toast appears and the press leads nowhere, since
			// navigation happens only in onAdClosed.
			if (mInterstitialAd.isLoaded()) { 
				mInterstitialAd.show();
			} else { 
				Toast.makeText(getBaseContext(), getString(R.string.wait_text), Toast.LENGTH_LONG).show();
			}
		}
		public void ChuongMoOpen() {
			showAd();
			chon=7;
		}
		public void gotoLich() {
			showAd();
			chon=8;
		}
		public void gotoSetWallpaper() {
			showAd();
			chon=1;
		}
		@Override
		public void onBackPressed() {
			finish();
		}
		/**
		 * Builds a request marked for a test device and starts loading it into mInterstitialAd. It
		 * is called once from onCreate and again after every ad close.
		 */
		private void requestNewInterstitial() {
	        AdRequest adRequest = new AdRequest.Builder()
	                .addTestDevice("YOUR_DEVICE_HASH")
	                .build();

	        mInterstitialAd.loadAd(adRequest);
	    }
}
