/*
 * Full-view background that, on every draw, decodes one of two drawables chosen by a random index
 * fixed at construction. It scales the bitmap to the view size and paints it at 100/255 opacity.
 * Each onDraw then posts an immediate invalidate, so the view keeps redrawing itself for as long
 * as it is drawn.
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

public class InputNickName extends View {
	/**
	 * Draw offset for the bitmap; at -1,-1 the image sits one pixel up and left of the view's
	 * corner.
	 */
	int x = -1, y = -1;
	int dai, biendai;
	Random random = new Random();
	/**
	 * Chosen once per instance in 0..7; indices 1, 5 and 6 select bgbamboo and the rest select
	 * bgchunhat.
	 */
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

	public InputNickName(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		handler = new Handler();
	}

	protected void onDraw(Canvas c) {
		if (backgroundIndex == 0)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.bgchunhat);
		if (backgroundIndex == 1)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.bgbamboo);
		if (backgroundIndex == 2)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.bgchunhat);
		if (backgroundIndex == 3)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.bgchunhat);
		if (backgroundIndex == 4)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.bgchunhat);
		if (backgroundIndex == 5)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.bgbamboo);
		if (backgroundIndex == 6)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.bgbamboo);
		if (backgroundIndex == 7)
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.bgchunhat);
		Paint trongsuot = new Paint();
		trongsuot.setAlpha(100);
		background = Bitmap.createScaledBitmap(background, getWidth(),
				getHeight(), false);
		c.drawBitmap(background, x, y, trongsuot);
		handler.postDelayed(redrawTask, 0);
	}
}
