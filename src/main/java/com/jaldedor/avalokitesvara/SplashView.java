/*
 * Splash background that draws one of eight drawables, n01 to n08, chosen by a random index fixed
 * at construction. Each onDraw decodes the bitmap, stretches it to three times the view width and
 * to the view height, and paints it at 100/255 opacity. It then posts an immediate invalidate, so
 * the view keeps redrawing.
 */
package com.jaldedor.avalokitesvara;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SplashView extends View {
	/**
	 * y stays -1, so the bitmap is drawn one pixel above the top edge.
	 */
	int x = -1, y = -1;
	int dai, biendai;
	Random random = new Random();
	private int backgroundIndex = random.nextInt(8);
	private Bitmap background;
	private Context mContext;
	private Handler handler;
	private Runnable redrawTask = new Runnable() {

		@Override
		public void run() {
			invalidate();
		}
	};

	public SplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		handler = new Handler();
	}

	protected void onDraw(Canvas c) {
		if (backgroundIndex == 0)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.n01);
		if (backgroundIndex == 1)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.n02);
		if (backgroundIndex == 2)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.n03);
		if (backgroundIndex == 3)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.n04);
		if (backgroundIndex == 4)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.n05);
		if (backgroundIndex == 5)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.n06);
		if (backgroundIndex == 6)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.n07);
		if (backgroundIndex == 7)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.n08);
		Paint trongsuot = new Paint();
		trongsuot.setAlpha(100);
		background = Bitmap.createScaledBitmap(background, getWidth() * 3,
				getHeight(), false);
		// Drawn at x = -width, only the middle third is on screen: for a 400-pixel-wide view the
		// 1200-pixel bitmap spans -400 to 800, so scaled columns 400 to 799 are visible.
		c.drawBitmap(background, -getWidth(), y, trongsuot);
		handler.postDelayed(redrawTask, 0);
	}
}
