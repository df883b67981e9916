/*
 * GL-based live wallpaper in which each engine builds its own GlRenderer from the base context and
 * installs it in continuous render mode. The engine releases the renderer and drops the reference
 * when it is destroyed.
 */
package com.jaldedor.avalokitesvara;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

public class MyWallpaperTest extends GLWallpaperService {
	GlRenderer dung = new GlRenderer(this);
	float biendichuyen;
	float initialX, initialY;
	private String doc;

	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new MyEngine();
	}

	class MyEngine extends GLEngine {
		GlRenderer renderer;

		public MyEngine() {
			super();
			renderer = new GlRenderer(getBaseContext());
			getFilesDir().getAbsolutePath();

			try {
				setRenderer(renderer);
				// Requests redraws in a loop on the GL thread rather than only on demand.
				setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			} catch (Error error) {
				// the engine simply stays without a working renderer
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

			try {
				if (renderer != null)
					renderer.release();

			} catch (Exception e) {
				setRenderer(renderer);
				setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			}
			// Cleared in every case, so the renderer is released at most once per engine.
			renderer = null;

		}
	}

}
