/*
 * Shows a month grid of solar days in which each cell also shows a value from VietCalendar's
 * conversion and an icon picked by ngaytotxau, and opens a detail dialog when a day is tapped.
 * onCreate works out the text sizes and the dialog width from the screen width, then builds a
 * GridCellAdapter for the current month; the two arrows change month and year and rebuild the
 * adapter. The adapter's printMonth turns the month into strings of the form day-COLOR-month-year.
 * getView converts each one with VietCalendar and packs the results into the button's tag, and the
 * adapter's onClick splits that tag back out into the dialog's views and an optional
 * calendar-event insert. Cells and dialog share activity fields such as month, year, the ktChu
 * sizes, arr, intThang, mauColor and dialog, which are written per cell or per tap. Banner and
 * interstitial ads and App Indexing calls run alongside this flow.
 */
package com.jaldedor.avalokitesvara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The activity listens only for the two month arrows; day buttons are handled by GridCellAdapter's
 * own onClick.
 */
public class LichViet extends Activity implements OnClickListener {
    /**
     * Kept so the inner adapter can build its Dialog on this activity, not on the application
     * context the adapter itself holds.
     */
    final Context c = this;
    private Button selectedDayMonthYearButton;
    private TextView currentMonth;
    private ImageView prevMonth;
    private ImageView nextMonth;
    private GridView calendarView;
    private GridCellAdapter adapter;
	/**
	 * Drives only the header text; setGridCellAdapterToDate moves it to the first of the shown
	 * month.
	 */
	private Calendar _calendar;
    @SuppressLint("NewApi")
	private int month, year;
    /**
     * doiduongam is replaced with a new VietCalendar for every cell; arr holds the most recent
     * conversion result and ngayamcell the text last put in a cell.
     */
    private VietCalendar doiduongam;
    private String[] arr;
    private String ngayamcell;
    private Button btnCong, btnSetting;
    /**
     * Exactly twelve entries, indices 0 to 11, into which every number in the NgayTot and NgayXau
     * tables points. Matching uses startsWith, so the entry with a trailing space still matches a
     * key written without it.
     */
    private String[] Chi = new String[]{"Tý","Sửu","Dần ","Mão",
        "Thìn","Tỵ","Ngọ","Mùi","Thân","Dậu","Tuất","Hợi"};
    /**
     * Result of the last ngaytotxau call, as one of the strings "0", "1" or "2".
     */
    private String xuatxautot;
    private String xuatchi;
    /**
     * Width multiplier for the dialog column: 2 for wide screens, 1.5 when rong is 720, otherwise
     * 1.
     */
    private double bienrongtotxau;
    private GoogleApiClient client;
    InterstitialAd mInterstitialAd;
    /**
     * Base width in pixels from which every text size and the dialog width are scaled; it is
     * reduced on wide screens.
     */
    private int rong;
    /**
     * Pixel width given to the LayoutParams shared by the dialog's lunar column and its two hour
     * lists.
     */
    private int rongtotxau;
    @SuppressLint("NewApi")
	private int biendongAd;
    private TextView ngayam;
    /**
     * Written by getView for each cell before use: 1 for a grey day from a neighbouring month, 2
     * for a day of the shown month.
     */
    private int mauColor;
    @SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi"})
	private final DateFormat dateFormatter = new DateFormat();
    /**
     * Renders as the full month name and four-digit year in the header.
     */
    private static final String dateTemplate = "MMMM yyyy";
    private static final String tag = "MyCalendarActivity";
    /**
     * getView reads this: 0 selects bottom-centre gravity for the lunar text.
     */
    private int Versn;
    private TextView idNgay;
    private TextView idThu;
    private TextView idNam;
    /**
     * Hyphen-split fields of the last tapped cell's tag. The save-to-calendar click handler reads
     * it later, so it must stay in place while the dialog is open.
     */
    private String[] ngay_thang_nam;
    private TextView idThang;
    private TextView idNgayAm;
    private TextView idThangAm;
    private TextView idCanNam;
    private TextView idCanChiNgay;
    private TextView idCanChiThang;
    private LinearLayout idlicham;
    /**
     * The dialog currently shown. The interstitial close handler dismisses it when biendongAd is
     * 2.
     */
    private Dialog dialog;
    private int intNam;
    /**
     * Solar month of the cell being drawn, counted from the activity's 1-based month. It can be 0
     * or 13 for grey cells in January or December.
     */
    private int intThang;
    private int u;
    private TextView idTotXau;
    private LinearLayout idNgayChon;
    /**
     * Text sizes passed to setTextSize. Each is rong times a fixed numerator over 320, computed in
     * int arithmetic before VietCalendar.INT sees it; for rong 360, ktChu14 starts from 5040/320 =
     * 15, with the fraction dropped.
     */
    private int ktChu10, ktChu12, ktChu13,ktChu14, 
    ktChu16, ktChu18,ktChu25,ktChu36,ktChu63;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView; the platform throws if a window
        // feature is requested after content is set.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
         setContentView(R.layout.lich_vietnam);
        // them qua quang cao
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        
        // size.x is the full display width in pixels. The size tests below read either this raw
        // value or the reduced rong, and which one they read matters.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        rong = size.x;
        // A 1080-pixel screen takes this branch: rong becomes the int quotient 1080/3 = 360 and
        // the multiplier is 2.
        if (rong >= 1024) {
        	rong = VietCalendar.INT(rong/3);
        	bienrongtotxau =2;
        }else{
        	bienrongtotxau =1;
        }

        // This reads rong after the step above, so it catches a 720-pixel screen and also a
        // 2160-pixel one whose third is 720. Either way rong halves to 360 and the multiplier 1.5
        // replaces any earlier value.
        if (rong == 720) {
        	rong = VietCalendar.INT(rong/2);
        	bienrongtotxau =1.5;
        }
        // Up to API 20 the dialog width is 31.25% of rong and Versn is set to 0.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
        	// This mixes in double literals, so no truncation happens before INT. For rong 320 and
        	// multiplier 1 the argument is 100.0.
        	rongtotxau = VietCalendar.INT(rong*31.25/100*bienrongtotxau);
        	ktChu13= VietCalendar.INT(rong*13/320);
        	ktChu12= VietCalendar.INT(rong*12/320);
            ktChu16 = VietCalendar.INT(rong*16/320);
            ktChu25 = VietCalendar.INT(rong*25/320);
            ktChu63 = VietCalendar.INT(rong*63/320);
            ktChu36 = VietCalendar.INT(rong*36/320);
            ktChu14 = VietCalendar.INT(rong*14/320);
            ktChu18 = VietCalendar.INT(rong*18/320);
            ktChu10 = VietCalendar.INT(rong*10/320);
          Versn =0;
        }else{
        	// rong/3 is int division done before the double multiply. For rong 360 and multiplier
        	// 1.5 the argument is 120 * 1.5 = 180.0.
        	rongtotxau = VietCalendar.INT(rong/3*bienrongtotxau);
        // particular size for small phone
        if (size.x == 480) {
	    		rongtotxau = VietCalendar.INT(rong*31.25/100*bienrongtotxau);
	    	ktChu13 = VietCalendar.INT(rong*9/320);
	    	ktChu12 = VietCalendar.INT(rong*8/320);
	        ktChu16 = VietCalendar.INT(rong*12/320);
	        ktChu25 = VietCalendar.INT(rong*21/320);
	        ktChu63 = VietCalendar.INT(rong*59/320);
	        ktChu36 = VietCalendar.INT(rong*32/320);
	        ktChu14 = VietCalendar.INT(rong*10/320);
	        ktChu18 = VietCalendar.INT(rong*14/320);
	        ktChu10 = VietCalendar.INT(rong*6/320);
	      } else {
	    	  // Same ratios as the older-API branch, for every width other than 480 on newer APIs.
	    	  ktChu13= VietCalendar.INT(rong*13/320);
	      	ktChu12= VietCalendar.INT(rong*12/320);
	        ktChu16 = VietCalendar.INT(rong*16/320);
	        ktChu25 = VietCalendar.INT(rong*25/320);
	        ktChu63 = VietCalendar.INT(rong*63/320);
	        ktChu36 = VietCalendar.INT(rong*36/320);
	        ktChu14 = VietCalendar.INT(rong*14/320);
	        ktChu18 = VietCalendar.INT(rong*18/320);
	        ktChu10 = VietCalendar.INT(rong*10/320);
	      }
      }
        
        // Both header buttons end up ending the activity, one through onBackPressed and one
        // through gotoSettings.
        btnCong = (Button) findViewById(R.id.addEvent);
        btnSetting =(Button) findViewById(R.id.settings);  
        btnCong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 onBackPressed();
             }
        });
        btnSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 gotoSettings();
             }
        });
        
        // Calendar.MONTH is 0-based, hence the +1 that keeps month in the 1 to 12 range the arrows
        // and adapter expect.
        _calendar = Calendar.getInstance(Locale.getDefault());
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        Log.d(tag, "Calendar Instance:= " + "Month: " + month + " "
                + "Year: " + year);
        prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
        prevMonth.setOnClickListener(this);
        currentMonth = (TextView) this.findViewById(R.id.currentMonth);
        currentMonth.setText(DateFormat.format(dateTemplate,
                _calendar.getTime()));
        nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(this);
        calendarView = (GridView) this.findViewById(R.id.calendar);
        // The adapter fills its whole day list in its constructor, so it is complete before
        // setAdapter.
        adapter = new GridCellAdapter(getApplicationContext(),
                R.id.calendar_day_gridcell, month, year);
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
        
        // them quang cao ad vao calendar
        // them qua banner quang cao
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // A default request for the banner declared in the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
//////////////////Interstitial Ad/////////////////////
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        
        // The next ad is requested before biendongAd is acted on, so finishing or dismissing does
        // not skip the reload.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            	requestNewInterstitial();
            	if (biendongAd == 1) {
            		finish();
            	}
            	if (biendongAd == 2) {
            		dialog.dismiss();
            		}
            	if (biendongAd == 3) {
            		}
            	}
        });
        // First load; later loads come from onAdClosed.
        requestNewInterstitial();
        
        // Built here, connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }
   
    /**
     * A fresh adapter is built each time, so its list is regenerated for the new month instead of
     * being appended to.
     */
    private void setGridCellAdapterToDate(int month, int year) {
        adapter = new GridCellAdapter(getApplicationContext(),R.id.calendar_day_gridcell, month, year);
        // Moves the header to the first of the new month and year, with month turned back to
        // 0-based; a later day could roll over into the next month.
        _calendar.set(year, month - 1, 1);
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Going back from month 1 wraps to 12 of the previous year; any other month just
        // decrements.
        if (v == prevMonth) {
            if (month <= 1) {
                month = 12;
                year--;
            } else {
                month--;
            }
            Log.d(tag, "Setting Prev Month in GridCellAdapter: " + "Month: "+ month + " Year: " + year);
            setGridCellAdapterToDate(month, year);
        }
        if (v == nextMonth) {
            // Going forward from month 12 wraps to 1 of the next year. The test is month > 11
            // because month is 1-based.
            if (month > 11) {
                month = 1;
                year++;
            } else {
                month++;
            }
            Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: "
                    + month + " Year: " + year);
            setGridCellAdapterToDate(month, year);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "Destroying View ...");
        super.onDestroy();
    }

    // App Indexing API action for this page
    public Action getIndexApiAction() {
        // The Thing's name and URL describe this screen to App Indexing. The same action is
        // rebuilt for both start and end.
        Thing object = new Thing.Builder()
                .setName("LichViet Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is connected before start is reported, and in onStop end is reported before
        // disconnecting, so both calls run on a connected client.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override	
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
/////////////////////////////////////NGAY TOT XAU///////////////////////////////////
 public String ngaytotxau (String nhapthang, String ngaytottam) {
	 // reset
	 xuatxautot ="0";
	 // Neu gap ngay đang check, lay ve rồi ktam:
	 // 1 => trong danh sách Tot
	 // 2 => trong danh sach Xau
	 	//ngày tot
	 	String[] mangtam=NgayTot(nhapthang).split(" ");
	 	//ngày xau
	 	String[] mangxau=NgayXau(nhapthang).split(" ");
	 //chuyen ra bien tamTot == ngaytot
	 	int aa = Integer.parseInt(mangtam[0]);
	 	// Each table string must split into at least four integers between 0 and 11, or parseInt
	 	// or the Chi lookup throws. A month key missing from a table makes the lookup return null,
	 	// and the split above throws NullPointerException.
	 	int bb = Integer.parseInt(mangtam[1]);
	 	int cc = Integer.parseInt(mangtam[2]);
	 	int dd = Integer.parseInt(mangtam[3]);
	 	//chuyen ra bien tamXau == ngayxau
	 	int xx = Integer.parseInt(mangxau[0]);
	 	int yy = Integer.parseInt(mangxau[1]);
	 	int zz = Integer.parseInt(mangxau[2]);
	 	int uu = Integer.parseInt(mangxau[3]);
	 	
		// The day key is tested with startsWith against the four good entries of Chi. For month
		// key "Dần" the good indices are 0 1 5 7, so a day key equal to Chi[5] sets "1".
		if (Chi[aa].startsWith(ngaytottam)) {
		        xuatxautot="1";
			}
		if (Chi[bb].startsWith(ngaytottam)) {
		        xuatxautot="1";
			}
		if (Chi[cc].startsWith(ngaytottam)) {
		        xuatxautot="1";
			}
		if (Chi[dd].startsWith(ngaytottam)) {
		        xuatxautot="1";
			}
		// The bad entries are tested last, so they override a good match. For month key "Tỵ",
		// index 9 appears in both lists, so a day matching Chi[9] ends as "2".
		if (Chi[xx].startsWith(ngaytottam)) {
		        xuatxautot="2";
			}
		if (Chi[yy].startsWith(ngaytottam)) {
		        xuatxautot="2";
			}
		if (Chi[zz].startsWith(ngaytottam)) {
		        xuatxautot="2";
			}
		if (Chi[uu].startsWith(ngaytottam)) {
		        xuatxautot="2";
			}
    // "0" means the day key matched none of the eight entries.
    return xuatxautot;
   }    
	  public void gotoSettings() {
		  // Ends the activity; nothing else runs here.
		  finish();
	  }
 	 @Override
	   	public void onBackPressed() {
	   		// Back only finishes this activity.
	   		finish();
	   	}
		// ----------------------------------------------------------------------------//
		// Gio Hoang Dao
		// ----------------------------------------------------------------------------//
		  
		   public String gioHoangDao(String nhapngayamlich) {
			   // The map is rebuilt on every call. A key outside the twelve gives null, which the
			   // dialog's string concatenation shows as the word null.
			   HashMap<String, String> bangNgHDao = new HashMap<String, String>();
			   // Keys six places apart in Chi (this one and "Ngọ", "Sửu" and "Mùi", and so on)
			   // share identical text. Each value starts with a line break and lists six time
			   // ranges.
			   bangNgHDao.put("Tý","\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ )," +
			   		" Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ),"+
			   		" Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
			   bangNgHDao.put("Ngọ","\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ)," +
				   		" Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ),"+
				   		" Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
			   bangNgHDao.put("Sửu", "\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ),"+
			    		" Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ),"+
			    		" Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Mùi", "\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ),"+
			    		" Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ),"+
			    		" Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Dần", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ),"+
			    		" Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ),"+
			    		" Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
			   bangNgHDao.put("Thân", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ),"+
					    		" Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ),"+
					    		" Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
			   bangNgHDao.put("Mão", "\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ),"+
					    		" Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ),"+
					    		" Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
			   bangNgHDao.put("Dậu", "\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ),"+
					    		" Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ),"+
					    		" Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
			   bangNgHDao.put("Thìn", "\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ),"+
				    		" Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ),"+
				    		" Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Tuất", "\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ),"+
					    		" Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ),"+
					    		" Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Tỵ", "\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ),"+
					    		" Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ),"+
					    		" Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Hợi", "\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ),"+
					    		" Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ),"+
					    		" Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
			   // Returns the text for the given day key, or null if the key is not one of the
			   // twelve.
			   return bangNgHDao.get(nhapngayamlich);
		   }
		// ----------------------------------------------------------------------------//
		// Gio Hac Dao
		// ----------------------------------------------------------------------------//
		  
		   public String gioHacDao(String nhapngayamlich) {
			   // Same lookup shape as gioHoangDao, filled with a different six-range list per key,
			   // and rebuilt on every call.
			   HashMap<String, String> bangNgHDao = new HashMap<String, String>();
			   bangNgHDao.put("Tý","\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ),"+
			   							" Tỵ (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ),"+
			   							" Tuất (19 giờ đến 21 giờ),"+
			   							"Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Ngọ","\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ),"+
					   					" Tỵ (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ),"+
					   					" Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Sửu", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ),"+
			    							" Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ),"+
			    							" Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
			   bangNgHDao.put("Mùi", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ),"+
			    							" Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ),"+
			    							" Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
			   bangNgHDao.put("Dần", "\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ),"+
			    							" Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ),"+
			    							" Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Thân", "\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ),"+
					    						"Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ),"+
					    						" Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Mão", "\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ),"+
					    							" Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ),"+
					    							" Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Dậu", "\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ),"+
					    							" Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ),"+
					    							" Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
			   bangNgHDao.put("Thìn", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ),"+
				    							" Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ),"+
				    							" Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
			   bangNgHDao.put("Tuất", "\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ),"+
					    							" Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ),"+
					    							" Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
			   bangNgHDao.put("Tỵ", "\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ),"+
					    							" Mão (5 giờ đến 7 giờ), Tỵ (9 giờ đến 11 giờ),"+
					    							" Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
			   bangNgHDao.put("Hợi", "\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ),"+
					    							" Mão (5 giờ đến 7 giờ), Tỵ (9 giờ đến 11 giờ),"+
					    							" Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
			   // A key outside the twelve gives null.
			   return bangNgHDao.get(nhapngayamlich);
		   }
		// ----------------------------------------------------------------------------//
		// xac dinh ngay tot
		// ----------------------------------------------------------------------------//
		    
		   public String NgayTot(String nhapthangam) {
			   // Maps a month key to four space-separated indices into Chi. ngaytotxau and the
			   // dialog both parse the first four.
			   HashMap<String, String> bangThHDao = new HashMap<String, String>();
			   // Keys six places apart carry the same list, so "Dần" and "Thân" both name Chi[0],
			   // Chi[1], Chi[5] and Chi[7].
			   bangThHDao.put("Dần", "0 1 5 7");
			   bangThHDao.put("Mão", "2 3 7 9");
			   bangThHDao.put("Thìn", "4 5 9 11");
			   bangThHDao.put("Tỵ", "6 7 1 9");
			   bangThHDao.put("Ngọ", "8 9 1 3");
			   bangThHDao.put("Mùi", "10 11 3 5");
			   bangThHDao.put("Thân", "0 1 5 7");
			   bangThHDao.put("Dậu", "2 3 7 9");
			   bangThHDao.put("Tuất", "4 5 9 11");
			   bangThHDao.put("Hợi", "6 7 1 9");
			   bangThHDao.put("Tý", "8 9 1 3");
			   bangThHDao.put("Sửu", "10 11 3 5");
			   // An unknown key yields null, which makes the callers' split throw.
			   return bangThHDao.get(nhapthangam);
		   }
		// ----------------------------------------------------------------------------//
		// xac dinh ngay xau
		// ----------------------------------------------------------------------------//
		  
		   public String NgayXau(String nhapthangam) {
			   // Counterpart of NgayTot: four indices into Chi whose match marks the day as bad.
			   HashMap<String, String> bangThHDao = new HashMap<String, String>();
			   // Keys six places apart share their list here too. Every index stays within 0 to
			   // 11, the range Chi allows.
			   bangThHDao.put("Dần", "6 3 11 9");
			   bangThHDao.put("Mão", "8 5 1 11");
			   bangThHDao.put("Thìn", "10 7 1 11");
			   bangThHDao.put("Tỵ", "0 9 5 3");
			   bangThHDao.put("Ngọ", "2 11 7 5");
			   bangThHDao.put("Mùi", "4 1 9 7");
			   bangThHDao.put("Thân", "6 3 11 9");
			   bangThHDao.put("Dậu", "8 5 1 11");
			   bangThHDao.put("Tuất", "10 7 1 11");
			   bangThHDao.put("Hợi", "0 9 5 3");
			   bangThHDao.put("Tý", "2 11 7 5");
			   bangThHDao.put("Sửu", "4 1 9 7");
			   // Callers check these after the good list, so an index in both lists ends as bad.
			   return bangThHDao.get(nhapthangam);
		   }
		   //------- ham bat buoc interstitial advertisements---------------------
		    private void requestNewInterstitial() {
		        // The request names a test device by the string given to addTestDevice, and it is
		        // rebuilt on every reload.
		        AdRequest adRequest = new AdRequest.Builder()
		                .addTestDevice("YOUR_DEVICE_HASH")
		                .build();

		        // Loading runs in the background. The listener set in onCreate requests the next
		        // ad when this one closes.
		        mInterstitialAd.loadAd(adRequest);
		    }
       //////////////////////////////////////////////////////////////////////////	
        
 	  // -------------------------------day- datepicker---------------
       public class GridCellAdapter extends BaseAdapter implements OnClickListener {
           /**
            * The adapter is an inner class, so getView and onClick read and write the activity's
            * fields (month, year, arr, intThang, mauColor, dialog, the ktChu sizes) directly.
            */
           private static final String tag = "GridCellAdapter";
           private final Context _context;
           /**
            * One string per grid cell, in the form day-COLOR-monthName-year, where COLOR is GREY,
            * WHITE or BLUE. Its size is always a multiple of 7.
            */
           private final List<String> list;
           /**
            * Added to the start index of the leading grey days so they end exactly on the previous
            * month's last day.
            */
           private static final int DAY_OFFSET = 1;
           /**
            * Index 0 is Sunday, which matches Calendar.DAY_OF_WEEK minus 1 as printMonth uses it.
            */
           private final String[] weekdays = new String[] { "Chủ Nhật ", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy" };
           private final String[] months = { "Tháng Giêng", "Tháng Hai", "Tháng Ba", "Tháng Tư", "Tháng Năm", "Tháng Sáu","Tháng Bảy", "Tháng Tám", "Tháng Chín", "Tháng Mười","Tháng Mười Một", "Tháng Mười Hai" };
           /**
            * February is listed as 28; printMonth adds a day in leap years.
            */
           private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31,31, 30, 31, 30, 31 };
           private int daysInMonth;
           /**
            * Today's day of month, captured when the adapter is built. Only the BLUE test reads
            * it.
            */
           private int currentDayOfMonth;
           private int currentWeekDay;
           private TextView num_events_per_day;
           /**
            * Used only to try parsing a tapped tag. A ParseException is caught there, so parsing
            * never blocks the dialog.
            */
           private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
           private final HashMap<String, Integer> eventsPerMonthMap;
           
           private Button gridcell;
           /**
            * Today's date is stored before printMonth runs, because printMonth compares each day
            * against it. textViewResourceId is not read here.
            */
           public GridCellAdapter(Context context, int textViewResourceId, int month, int year) {
               super();
               this._context = context;
               this.list = new ArrayList<String>();
               Log.d(tag, "==> Passed in Date FOR Month: " + month + " "
                       + "Year: " + year);
               Calendar calendar = Calendar.getInstance();
               setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
               setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
               Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
               Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
               Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());
               // Fills list for the 1-based month mm and year yy.
               printMonth(month, year);
               // The per-month event counts are computed after the list and kept in
               // eventsPerMonthMap for getView.
               eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
           }

           private String getMonthAsString(int i) {
               // Takes a 0-based month index; anything outside 0 to 11 throws
               // ArrayIndexOutOfBoundsException.
               return months[i];
           }

           private String getWeekDayAsString(int i) {
               return weekdays[i];
           }

           private int getNumberOfDaysOfMonth(int i) {
               return daysOfMonth[i];
           }

           @Override
           public String getItem(int position) {
               return list.get(position);
           }

           @Override
           public int getCount() {
               // The GridView shows exactly as many cells as printMonth produced.
               return list.size();
           }
		
           /**
            * Builds the list in three runs: grey days from the previous month up to the first
            * weekday, each day of the month, then grey days of the next month until the count
            * reaches a multiple of 7.
            */
           private void printMonth(int mm, int yy) {
               Log.d(tag, "==> printMonth: mm: " + mm + " " + "yyyy: " + yy);
               int trailingSpaces = 0;
               int daysInPrevMonth = 0;
               int prevMonth = 0;
               int prevYear = 0;
               int nextMonth = 0;
               int nextYear = 0;

               // Converted to 0-based for the lookup arrays and GregorianCalendar.
               int currentMonth = mm - 1;
               String currentMonthName = getMonthAsString(currentMonth);
               daysInMonth = getNumberOfDaysOfMonth(currentMonth);
               Log.d(tag, "Current Month:  " + currentMonthName + " having "+ daysInMonth + " days.");    
               // The first day of the shown month; its weekday decides how many leading cells
               // there are.
               GregorianCalendar cal = new GregorianCalendar(yy, currentMonth,1);
               Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());
               // December's neighbours are November of the same year and January of the next;
               // January is handled below by wrapping back to December of the previous year.
               if (currentMonth == 11) {
                   prevMonth = currentMonth - 1;
                   daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                   nextMonth = 0;
                   prevYear = yy;
                   nextYear = yy + 1;
                   Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"+ prevMonth + " NextMonth: " + nextMonth+ " NextYear: " + nextYear);
               } else if (currentMonth == 0) {
                   prevMonth = 11;
                   prevYear = yy - 1;
                   nextYear = yy;
                   daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                   nextMonth = 1;
                   Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"+ prevMonth + " NextMonth: " + nextMonth+ " NextYear: " + nextYear);
               } else {
                   // For any other month the neighbours are the adjacent indices in the same year.
                   prevMonth = currentMonth - 1;
                   nextMonth = currentMonth + 1;
                   nextYear = yy;
                   prevYear = yy;
                   daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                   Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"+ prevMonth + " NextMonth: " + nextMonth+ " NextYear: " + nextYear);
               }
			
               // Sunday gives 0, so a month starting on Sunday gets no leading cells; one starting
               // on Wednesday gets 3.
               int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
               trailingSpaces = currentWeekDay;

               Log.d(tag, "Week Day:" + currentWeekDay + " is "+ getWeekDayAsString(currentWeekDay));
               Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
               Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);
               
               // The else pairs with the inner if. In a leap year, February gains its 29th day,
               // and in March the preceding February count used by the leading cells grows to 29.
               if (cal.isLeapYear(cal.get(Calendar.YEAR)))
                   if (mm == 2)
                       ++daysInMonth;
                   else if (mm == 3)
                       ++daysInPrevMonth;
              // Trail Space
               for (int i = 0; i < trailingSpaces; i++) {
                   // With 3 leading cells after a 31-day month, the start is 31 - 3 + 1 = 29,
                   // giving days 29, 30 and 31.
                   Log.d(tag,"PREV MONTH:= "+ prevMonth+ " => "+ getMonthAsString(prevMonth)+ " "+ String.valueOf((daysInPrevMonth
										-trailingSpaces + DAY_OFFSET)+i));
                   list.add(String	.valueOf((daysInPrevMonth	- trailingSpaces + DAY_OFFSET)+i)	+ "-GREY" + "-"+ getMonthAsString(prevMonth)+ "-" + prevYear);
               }

               // BLUE goes to today's day number only in today's month and year.
               Calendar today = Calendar.getInstance();
               // Days of the shown month are WHITE except today, which is BLUE.
               for (int i = 1; i <= daysInMonth; i++) {
                   Log.d(currentMonthName, String.valueOf(i) + " "+ getMonthAsString(currentMonth) + " " + yy);
                   if (i == getCurrentDayOfMonth() && currentMonth == today.get(Calendar.MONTH)
                           && yy == today.get(Calendar.YEAR)) {
                       list.add(String.valueOf(i) + "-BLUE" + "-"+ getMonthAsString(currentMonth) + "-" + yy);
                   } else {
                       list.add(String.valueOf(i) + "-WHITE" + "-"+ getMonthAsString(currentMonth) + "-" + yy);
                   }
               }

               // list.size() is re-read on each pass. From 31 cells, i runs while i < (31 + i) %
               // 7, adding 4 cells to reach 35; from a multiple of 7 nothing is added.
               for (int i = 0; i < list.size() % 7; i++) {
                   Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
                   list.add(String.valueOf(i + 1) + "-GREY" + "-"+ getMonthAsString(nextMonth) + "-" + nextYear);
               }
           }

           /**
            * Returns a new empty map. getView looks days up in it by day string.
            */
           private HashMap<String, Integer> findNumberOfEventsPerMonth(int year, int month) {
               HashMap<String, Integer> map = new HashMap<String, Integer>();
               return map;
           }

           @Override
           public long getItemId(int position) {
               // The item id is its position, since list holds no other key.
               return position;
           }

           @Override
           public View getView(int position, View convertView, ViewGroup parent) {
               // Recycled rows keep their earlier text, drawables and background unless this call
               // sets them again.
               View row = convertView;
               if (row == null) {
                   LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                   row = inflater.inflate(R.layout.screen_gridcell, parent, false);
               }
              // Get a reference to the Day gridcell
                   doiduongam = new VietCalendar();
        		   
        		   // gridcell is an adapter field overwritten for each row. Its clicks go to this
        		   // adapter's onClick.
        		   gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
        		   gridcell.setOnClickListener(this);
        		  
        			ngayam = (TextView)row.findViewById(R.id.luna_day);
        			
                   Log.d(tag, "Current Day: " + getCurrentDayOfMonth());
                   // Fields are 0 day, 1 colour, 2 month name and 3 year. Month names contain
                   // spaces but no hyphens, so the split stays at four parts.
                   String[] day_color = list.get(position).split("-");
                   String theday = day_color[0];
                   String themonth = day_color[2];
                   String theyear = day_color[3];
                 
                 // day so ngay trong o lich
                   gridcell.setTextSize(ktChu14);
                   // Only a day string present in the map gets its count written into the row's
                   // num_events_per_day view.
                   if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
                       if (eventsPerMonthMap.containsKey(theday)) {
                           num_events_per_day = (TextView) row.findViewById(R.id.num_events_per_day);
                           Integer numEvents = eventsPerMonthMap.get(theday);
                           num_events_per_day.setText(numEvents.toString());
                       }
                   }
                 // Set the Day GridCell
                   gridcell.setText(theday);
                   
                   Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-" + theyear);
                  // Set text color by cell type
                   if (day_color[1].equals("GREY")) {
                	   // Grey cells sit in the neighbouring months; mauColor records the group for
                	   // the icon and lunar-text colour below.
                	   gridcell.setTextColor(getResources().getColor(R.color.lightgray));
                	   mauColor = 1;
                   }
                   if (day_color[1].equals("WHITE")) {
                	   gridcell.setTextColor(getResources().getColor(R.color.blue));
                	   mauColor = 2;
                   }
                   if (day_color[1].equals("BLUE")) {
                	   gridcell.setTextColor(getResources().getColor(R.color.orrange));
                	   mauColor = 2;
                       }
                   
                 //-----------------  
                   if ((day_color[1].equals("GREY")) && (Integer.parseInt(theday) <7 ) ) {
                   	// Trailing grey days run from 1 to 6, so below 7 means the next month, here as
                   	// month + 1.
                   	intThang= month+1;
                   }
                   // Leading grey days run from 23 (after a 28-day February) to 31.
                   if ((day_color[1].equals("GREY")) && (Integer.parseInt(theday) > 22 ) ) {
                   	intThang= month-1;
                   }
                   // In-month cells use the shown month unchanged.
                   if (day_color[1].equals("WHITE") || day_color[1].equals("BLUE")) {
                   	intThang= month;
                   }
                  // Converts the cell's solar day with intThang and the shown year. For a grey
                  // cell in January or December, intThang is 0 or 13 and is passed on unchanged.
                  try {
	               	arr=	doiduongam.convertSolar2Lunar(Integer.parseInt(theday),
	               			intThang, year, 7.0);
                  } catch (Throwable e) {
						ngayamcell = arr[7];
			      }
                  	   
                  try {
                	  //Xuất ngày chỉ ra tháng khi mà ở ngày 1
                	  if (!"1".equals(arr[0])) {
                    	  // The cell shows element 0 alone.
                    	  ngayamcell = arr[0];
                	  }else {
                		  // When element 0 is "1", element 1 follows after a slash, so such a cell
                		  // reads like "1/5".
                		  ngayamcell = arr[0]+"/"+arr[1];
                	  }
                	  // The text is navy by default and light grey for cells from neighbouring
                	  // months, matching the day number's colour group.
                	  ngayam.setText(ngayamcell);
                	  ngayam.setTextColor(getResources().getColor(R.color.navy));
                	  if (mauColor ==1) {
                		  ngayam.setTextColor(getResources().getColor(R.color.lightgray));
                	  }
                	 }catch (Throwable e) {
						e.printStackTrace();
					} 
                            		  
                  // Version sdk 20 tro xuong
                  if (Versn == 0) {
                	  // Anchors the lunar text to the bottom centre of its view.
                	  ngayam.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                	  }
                  // Sized with the smallest scaled size; a transparent background lets the button
                  // tile show through.
                  ngayam.setTextSize(ktChu10);
                  ngayam.setBackgroundColor(Color.TRANSPARENT);
                 ///////////DISPLAY NGAY XAU TREN LICH THANG////////////////
                  //declare for this in list ngay tot, ngày xau
                  String[] ngaychicell = arr[5].split(" ");String[] thangchicell = arr[6].split(" ");
                  // Gives 0, 1 or 2. Only 1 and 2 set an icon, so a recycled row with result 0
                  // keeps whatever icon it had before.
                  int totXau = Integer.parseInt(ngaytotxau(thangchicell[1], ngaychicell[1]));
                  
                  //-----------------------////////////////////////--display hinh ngay tot, xau theo mau
                  if (mauColor ==1) {
	                  // Grey cells (mauColor 1) get the faded icons totmo and xaumo, in-month
	                  // cells (2) the normal ones; totXau 0 sets no icon.
	                  if( totXau ==1 ) {
	                	  gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.totmo, 0, 0, 0);
	                  }
	                  if( totXau ==2) {
	                	  gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xaumo, 0, 0, 0);
	                	 }
                  }
                  // In-month cells use the full icons tot and xau for 1 and 2.
                  if (mauColor ==2) {
	                  if( totXau ==1 ) {
	                	  gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tot, 0, 0, 0);
	                  }
	                  if( totXau ==2) {
	                	  gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xau, 0, 0, 0);
	                	 }
                  }
                  
                  //////////////////////////////////////////////////////////
                 // Va mau nen cho ngay chu Nhat
                  if (Integer.parseInt(arr[9]) == Calendar.SUNDAY) {
                	  // Same test the dialog applies to field 9 of the tag: a Sunday selects the
                	  // calendar_tile_small_sun tile.
                	  gridcell.setBackgroundResource(R.drawable.calendar_tile_small_sun);
                  }
                
               //-------------------------------------------------------------------
               // Set the Event Date as Tag
                  gridcell.setTag(arr[4]+"-"+ theday+ "-"+ themonth+ "-"+ theyear+"-"+
                		  arr[0]+"-"+ arr[1] + "-"+ arr[5]+"-"+ arr[6]+
                		  "-"+ arr[3]+ "-"+ arr[9]+ "-"+String.valueOf(intThang));
                // The tag set just above is the only data onClick receives. Its hyphen fields are
                // 0 arr[4], 1 day, 2 month name, 3 year, 4 arr[0], 5 arr[1], 6 arr[5], 7 arr[6], 8
                // arr[3], 9 arr[9] and 10 intThang. A hyphen inside any value would shift every
                // later field.
                return row;
           }
           
		/////////////////////////GridCellAdapter/////////////////////////////////
           @Override
           public void onClick(View view) {
               // Fields are read back by position, in the order listed where the tag is built.
               String date_month_year = (String) view.getTag();
               ngay_thang_nam = date_month_year.split("-");
               Log.e("Selected date", date_month_year);
               try {
                   // The tag does not start with a day number, so this parse can fail. The
                   // exception is caught and printed, and the dialog still opens.
                   Date parsedDate = dateFormatter.parse(date_month_year);
                   Log.d(tag, "Parsed Date: " + parsedDate.toString());
               } catch (ParseException e) {
                   e.printStackTrace();
               }

           // A new dialog on the activity context, stored in the field the interstitial handler
           // may dismiss.
           dialog = new Dialog(c);

			// The no-title feature is requested before setContentView, the same order the activity
			// follows.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom);

			//-------------Ngay Gio Hoang Dao-------------
			TextView text = (TextView) dialog.findViewById(R.id.text);
			TextView idGioHacDao = (TextView) dialog.findViewById(R.id.idGioHacDao);
			
			// setText layout datepicker
			idNam = (TextView) dialog.findViewById(R.id.idNam);
			idThang = (TextView) dialog.findViewById(R.id.idThang);
			idNgay = (TextView) dialog.findViewById(R.id.idNgay);
			idThu = (TextView) dialog.findViewById(R.id.idThu);
			idNgayAm= (TextView) dialog.findViewById(R.id.idNgayAm);
			idThangAm= (TextView) dialog.findViewById(R.id.idThangAm);
			idTotXau = (TextView) dialog.findViewById(R.id.idNgayTotXau);

		// Field 3 is the solar year from the cell string.
		idNam.setText("Năm "+ngay_thang_nam[3]);
		idNam.setTextSize(ktChu36);
		idNgay.setTextSize(ktChu16);

    idThang.setText(ngay_thang_nam[2]);
    idThang.setTextSize(ktChu14);

    idNgay.setText(ngay_thang_nam[1]);
	// This size replaces the ktChu16 set on idNgay a few lines above.
	idNgay.setTextSize(ktChu63);
	idThu.setText(ngay_thang_nam[0]);
	idThu.setTextSize(ktChu25);
	//*****************dat chieu dai va rong custom dialog****************
	idlicham = (LinearLayout) dialog.findViewById(R.id.idLichAm);
	// One LayoutParams of width rongtotxau is shared by the lunar column and both hour lists, so
	// all three get the same width.
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			rongtotxau, LinearLayout.LayoutParams.WRAP_CONTENT);
	idlicham.setLayoutParams(params);	
	// Can Nam
	idCanNam = (TextView) dialog.findViewById(R.id.idCanNam);
	// Field 8 comes from arr[3] of the conversion.
	idCanNam.setText(ngay_thang_nam[8]);
	idCanNam.setTextSize(ktChu14);
	idCanNam.setGravity(Gravity.CENTER_HORIZONTAL);
	// Ngay Am lich
	idNgayAm.setText(ngay_thang_nam[4]);
	idNgayAm.setGravity(Gravity.CENTER_HORIZONTAL);
	idNgayAm.setTextSize(ktChu36);
	
	//thang am lich
	idThangAm.setText("Tháng "+ ngay_thang_nam[5]);
	idThangAm.setTextSize(ktChu12);
	idThangAm.setGravity(Gravity.CENTER_HORIZONTAL);
	
	// ngay can chi
	idCanChiNgay = (TextView) dialog.findViewById(R.id.idCanChiNgay);
	// Field 6 is arr[5]; its second word is the day key used below.
	idCanChiNgay.setText("Ngày "+ ngay_thang_nam[6]);
	idCanChiNgay.setTextSize(ktChu12);
	idCanChiNgay.setGravity(Gravity.CENTER_HORIZONTAL);
	
	// thang can chi
	idCanChiThang = (TextView) dialog.findViewById(R.id.idCanChiThang);
	idCanChiThang.setText(ngay_thang_nam[7]);
	idCanChiThang.setTextSize(ktChu14);
	idCanChiThang.setGravity(Gravity.CENTER_HORIZONTAL);
	
	// xac dinh ngay tot xau
	String[] ngaychi = ngay_thang_nam[6].split(" ");
	// Field 7 is arr[6]; its second word is the month key for NgayTot and NgayXau, the same keys
	// getView passed to ngaytotxau.
	String[] thangchi = ngay_thang_nam[7].split(" ");
	
	text.setLayoutParams(params);
	idGioHacDao.setLayoutParams(params);
	
	// Gio hoang dao
    text.setTextSize(ktChu12);
		// The hour text comes after two header lines. An unknown day key appears here as the word
		// null.
		text.setText("Giờ Hoàng Đạo: "+"\n"	+ " ( Giờ Tốt )"+"\n"+gioHoangDao(ngaychi[1]));
			
			//Gio hac dao
    idGioHacDao.setText("Giờ Hắc Đao: "	+ "\n"	+ " ( Giờ Xấu )"+"\n"+
				gioHacDao(ngaychi[1]));
    idGioHacDao.setTextSize(ktChu12);
		
		//declare 
        String ngaytottam = ngaychi[1];
      	// The same lookup ngaytotxau performs, repeated here so the result can style idTotXau
      	// directly.
      	String[] mangtam=NgayTot(thangchi[1]).split(" ");
	   	String[] mangxau=NgayXau(thangchi[1]).split(" ");
	   	int aa = Integer.parseInt(mangtam[0]);
	   	int bb = Integer.parseInt(mangtam[1]);
	   	int cc = Integer.parseInt(mangtam[2]);
	   	int dd = Integer.parseInt(mangtam[3]);
	   	int xx = Integer.parseInt(mangxau[0]);
	   	int yy = Integer.parseInt(mangxau[1]);
	   	int zz = Integer.parseInt(mangxau[2]);
	   	int uu = Integer.parseInt(mangxau[3]);
		
		// Good matches set the text on an opaque background. If nothing matches, idTotXau keeps
		// the text the layout gave it.
		if (Chi[aa].startsWith(ngaytottam)) {
            idTotXau.setText("Ngày này là \n ngày TỐT");
            idTotXau.setBackgroundColor(0xfff00000);
          //Mau cho chu
            idTotXau.setTextColor(Color.WHITE);
		}
		if (Chi[bb].startsWith(ngaytottam)) {
            idTotXau.setText("Ngày này là \n ngày TỐT");
            idTotXau.setBackgroundColor(0xfff00000);
            //Mau cho chu
            idTotXau.setTextColor(Color.WHITE);
			}
		if (Chi[cc].startsWith(ngaytottam)) {
            idTotXau.setText("Ngày này là \n ngày TỐT");
            idTotXau.setBackgroundColor(0xfff00000);
            //Mau cho chu
            idTotXau.setTextColor(Color.WHITE);
			}
		if (Chi[dd].startsWith(ngaytottam)) {
            idTotXau.setText("Ngày này là \n ngày TỐT");
            idTotXau.setBackgroundColor(0xfff00000);
            //Mau cho chu
            idTotXau.setTextColor(Color.WHITE);
			}
		// Bad matches come after the good ones and overwrite them, so a day in both lists shows as
		// bad, as in ngaytotxau.
		if (Chi[xx].startsWith(ngaytottam)) {
            idTotXau.setText("Ngày này là \n ngày XẤU");
            idTotXau.setBackgroundColor(0x55500000);
           //Mau cho chu
            idTotXau.setTextColor(Color.WHITE);
			}
		if (Chi[yy].startsWith(ngaytottam)) {
			idTotXau.setText("Ngày này là \n ngày XẤU");
            idTotXau.setBackgroundColor(0x55500000);
            //Mau cho chu
            idTotXau.setTextColor(Color.WHITE);
			}
		if (Chi[zz].startsWith(ngaytottam)) {
			idTotXau.setText("Ngày này là \n ngày XẤU");
            idTotXau.setBackgroundColor(0x55500000);
            //Mau cho chu
            idTotXau.setTextColor(Color.WHITE);
			}
		if (Chi[uu].startsWith(ngaytottam)) {
            idTotXau.setText("Ngày này là \n ngày XẤU");
            idTotXau.setBackgroundColor(0x55500000);
            //Mau cho chu
            idTotXau.setTextColor(Color.WHITE);
			}
		// Size and centring apply whatever the result was.
		idTotXau.setTextSize(ktChu13);
		idTotXau.setGravity(Gravity.CENTER_HORIZONTAL);
		
		//Nen lich danh cho ngay chu nhat
		if (Integer.parseInt(ngay_thang_nam[9]) == Calendar.SUNDAY) {
            // Field 9 is compared with Calendar.SUNDAY, the same test getView uses for its Sunday
            // tile. A match recolours every date view and swaps the top panel's background.
            idNam.setTextColor(0xffffF000);
            idThang.setTextColor(0xfff00000);
            idThu.setTextColor(0xfff00000);
            idNgay.setTextColor(0xfff00000);
            idCanChiNgay.setTextColor(0xfff00000);
            idCanChiThang.setTextColor(0xfff00000);
            idCanNam.setTextColor(0xfff00000);
            idNgayAm.setTextColor(0xfff00000);
            idThangAm.setTextColor(0xfff00000);
            TextView namamlichduoi =  (TextView) dialog.findViewById(R.id.textNamLabel);
            namamlichduoi.setTextColor(0xfff00000);
            // background nen lich
            idNgayChon = (LinearLayout) dialog.findViewById(R.id.idNgayChon);
            // The Sunday background bitmap is decoded from resources each time such a dialog
            // opens.
            Bitmap bmpOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.bgchunhat);
            BitmapDrawable myBackground = new BitmapDrawable(getResources(), bmpOriginal );
            idNgayChon.setBackgroundDrawable(myBackground);
		}
		
		//*************************end datepicker*********************
		text.setGravity(Gravity.CENTER);
		idGioHacDao.setGravity(Gravity.CENTER);

	// Ghi ngay vao lich cua may
	Button btnGhiNgay = (Button) dialog.findViewById(R.id.btnGhi);
	// The listener reads ngay_thang_nam when the button is pressed, not when the dialog is built.
	btnGhiNgay.setOnClickListener(new OnClickListener() {
	     
		@Override
        public void onClick(View v) {
					
					// An ACTION_INSERT intent with the event item type asks a calendar app to
					// prefill a new event with this title and time.
					Intent calIntent = new Intent(Intent.ACTION_INSERT);
					calIntent.setType("vnd.android.cursor.item/event");
					calIntent.putExtra(Events.TITLE, "Ngày "+ngay_thang_nam[4]+" tháng "+ngay_thang_nam[5]+" âm lịch");
					
					// The month comes from field 10 (intThang, 1-based, minus 1 for Calendar), so
					// a grey cell saves into its own month. The event runs 6:25 to 6:40 local time
					// on that solar day, in the shown year: intThang is counted from it, so 0 and
					// 13 roll over into the neighbouring years.
					GregorianCalendar calDate = new GregorianCalendar(
							year, Integer.parseInt(ngay_thang_nam[10]) - 1,
							Integer.parseInt(ngay_thang_nam[1]),6,25);
					GregorianCalendar calDateEnd = new GregorianCalendar(
							year, Integer.parseInt(ngay_thang_nam[10]) - 1,
							Integer.parseInt(ngay_thang_nam[1]),6,40);
					// The event is marked as timed rather than all-day, so the begin and end
					// extras are used as given.
					calIntent.putExtra(Events.ALL_DAY,false);
					calIntent.putExtra("beginTime", calDate.getTimeInMillis());
					calIntent.putExtra("endTime", calDateEnd.getTimeInMillis());
					
					// The dialog stays open behind the calendar screen.
					startActivity(calIntent);
				}
			});
		// OK only dismisses the dialog; nothing else is saved or changed.
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
			dialogButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					}
				});
			// The dialog only appears here, after every view has been filled.
			dialog.show();
		}

     /**
      * Returns the day captured in the constructor, not the shown month's day.
      */
     public int getCurrentDayOfMonth() {
         return currentDayOfMonth;
     }
     private void setCurrentDayOfMonth(int currentDayOfMonth) {
         this.currentDayOfMonth = currentDayOfMonth;
     }
     /**
      * Stores Calendar.DAY_OF_WEEK, where Sunday is 1. printMonth does its own weekday maths from
      * the month's first day.
      */
     public void setCurrentWeekDay(int currentWeekDay) {
         this.currentWeekDay = currentWeekDay;
     }
     public int getCurrentWeekDay() {
         return currentWeekDay;
     }
	}	/////////////////////////END------------- GRIDCELL===========================
	}
