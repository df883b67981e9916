/*
 * Live wallpaper that shows a slideshow of 36 full-screen images, stepping to the next image on
 * every frame. The engine's draw locks the surface canvas and calls updateBG, which advances a
 * counter and decodes the matching bitmap. Draw then scales that bitmap to the canvas, posts it,
 * and reschedules itself one millisecond later while visible. Visibility and surface-destroyed
 * callbacks start and stop that loop through a single Handler runnable, and wallpaper scrolling
 * triggers an extra draw. Landscape and portrait use separate image sets but the same counter, so
 * rotating keeps the position in the sequence.
 */
package com.jaldedor.avalokitesvara;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

public class MyWallpaperService extends WallpaperService {

	/**
	 * rong and dai are written by the engine's updateBG with the display size; draw uses its own
	 * local canvas size instead.
	 */
	int chuyen, kenh, x, y, rong, dai, tam;
	int bien = 0;

	public void onCreate() {
		super.onCreate();
	}

	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public Engine onCreateEngine() {
		return new MyWallpaperEngine();
	}

	class MyWallpaperEngine extends Engine {
		int chuyen, kenh;
		public Bitmap imagebg;
		/**
		 * Handler bound to the looper of the thread that constructs the engine; drawRunner is
		 * posted to it, so frames run on that thread.
		 */
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		/**
		 * Starts true, so a draw triggered before any visibility callback still schedules the next
		 * frame.
		 */
		private boolean visible = true;

		/**
		 * Advances bien by one and loads the image for the new value: drawable n01..n36 when the
		 * display is wider than tall, raw h01..h36 otherwise. Case 35 resets bien to -1, so after
		 * the increment the counter always lies in 0..35 and every call assigns imagebg. Starting
		 * from 0, the first call shows image 02 and the 35th shows 36. The 36th call then wraps to
		 * 01.
		 */
		public void updateBG() {
			WindowManager mWindowMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display mDisplay = mWindowMgr.getDefaultDisplay();
			// Display size is re-read on every call, so an orientation change takes effect on the
			// next frame.
			rong = mDisplay.getWidth();
			dai = mDisplay.getHeight();
			bien += 1;
			// Height below width counts as landscape; a square display takes the h set.
			if (dai < rong) {
				switch (bien) {
				case 0:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n01);
					break;
				case 1:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n02);
					break;
				case 2:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n03);
					break;
				case 3:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n04);
					break;
				case 4:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n05);
					break;
				case 5:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n06);
					break;
				case 6:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n07);
					break;
				case 7:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n08);
					break;
				case 8:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n09);
					break;
				case 9:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n10);
					break;
				case 10:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n11);
					break;
				case 11:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n12);
					break;
				case 12:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n13);
					break;
				case 13:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n14);
					break;
				case 14:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n15);
					break;
				case 15:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n16);
					break;
				case 16:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n17);
					break;
				case 17:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n18);
					break;
				case 18:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n19);
					break;
				case 19:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n20);
					break;
				case 20:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n21);
					break;
				case 21:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n22);
					break;
				case 22:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n23);
					break;
				case 23:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n24);
					break;
				case 24:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n25);
					break;
				case 25:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n26);
					break;
				case 26:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n27);
					break;
				case 27:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n28);
					break;
				case 28:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n29);
					break;
				case 29:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n30);
					break;
				case 30:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n31);
					break;
				case 31:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n32);
					break;
				case 32:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n33);
					break;
				case 33:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n34);
					break;
				case 34:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n35);
					break;
				case 35:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.drawable.n36);
					// Wrap-around: the increment on the next call brings bien to 0, which selects
					// image 01.
					bien = -1;
					break;

				}
			} else {
				switch (bien) {
				case 0:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h01);
					break;
				case 1:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h02);
					break;
				case 2:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h03);
					break;
				case 3:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h04);
					break;
				case 4:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h05);
					break;
				case 5:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h06);
					break;
				case 6:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h07);
					break;
				case 7:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h08);
					break;
				case 8:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h09);
					break;
				case 9:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h10);
					break;
				case 10:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h11);
					break;
				case 11:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h12);
					break;
				case 12:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h13);
					break;
				case 13:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h14);
					break;
				case 14:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h15);
					break;
				case 15:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h16);
					break;
				case 16:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h17);
					break;
				case 17:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h18);
					break;
				case 18:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h19);
					break;
				case 19:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h20);
					break;
				case 20:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h21);
					break;
				case 21:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h22);
					break;
				case 22:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h23);
					break;
				case 23:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h24);
					break;
				case 24:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h25);
					break;
				case 25:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h26);
					break;
				case 26:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h27);
					break;
				case 27:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h28);
					break;
				case 28:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h29);
					break;
				case 29:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h30);
					break;
				case 30:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h31);
					break;
				case 31:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h32);
					break;
				case 32:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h33);
					break;
				case 33:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h34);
					break;
				case 34:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h35);
					break;
				case 35:

					imagebg = BitmapFactory.decodeResource(getResources(),
							R.raw.h36);
					// Same wrap as in the landscape set; both sets share bien.
					bien = -1;
					break;

				}

			}

		}

		MyWallpaperEngine() {
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
		}

		/**
		 * The counter that updateBG reads and writes; inside this engine it hides the service's
		 * own bien field.
		 */
		int bien = 0;

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Remembered so draw knows whether to schedule another frame.
			this.visible = visible;
			if (visible) {
				handler.post(drawRunner);
			} else {
				// Dropping the pending runnable stops the loop, and draw will not re-post because
				// visible is now false.
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Cleared before removing callbacks, so no further frame is posted to the destroyed
			// surface.
			this.visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// Each scroll step draws at once, which also advances the slideshow by one image.
			draw();
		}

		/**
		 * One frame: lock, pick the next image, scale it to the canvas size with filtering, draw
		 * it at the origin, then unlock and post. lockCanvas returns null when no surface is
		 * available; in that case nothing is drawn and nothing is unlocked.
		 */
		void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					int rong = c.getWidth();
					int dai = c.getHeight();
					updateBG();
					// Replaces imagebg with the scaled copy; the next updateBG call overwrites it
					// with a freshly decoded bitmap.
					imagebg = Bitmap.createScaledBitmap(imagebg, rong, dai, true);
					c.drawBitmap(imagebg, 0, 0, null);
				}
			} finally {
				// In finally so the canvas is released even if decoding or drawing throws.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
			// Removing first keeps at most one drawRunner queued, even when draw also runs from
			// onOffsetsChanged.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				// A 1 ms delay means frames follow each other as fast as decoding and scaling
				// allow.
				handler.postDelayed(drawRunner, 1);
			}
		}
	}
}
