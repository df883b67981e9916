package com.jaldedor.avalokitesvara;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper service whose engines draw with OpenGL ES. Each engine runs a GLSurfaceView on the
 * wallpaper's own surface: the view's holder is the engine's, so the surface callbacks reach the
 * view's GL thread.
 */
public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {
		final WallpaperGLSurfaceView glSurfaceView = new WallpaperGLSurfaceView();

		/**
		 * Starts the GL thread, which renders once the wallpaper's surface exists.
		 */
		public void setRenderer(GLSurfaceView.Renderer renderer) {
			glSurfaceView.setRenderer(renderer);
		}

		public void setRenderMode(int renderMode) {
			glSurfaceView.setRenderMode(renderMode);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				glSurfaceView.onResume();
			} else {
				glSurfaceView.onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			glSurfaceView.onDestroy();
		}

		class WallpaperGLSurfaceView extends GLSurfaceView {
			WallpaperGLSurfaceView() {
				super(GLWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			/**
			 * The view is never attached to a window; detaching it is what stops its GL thread.
			 */
			void onDestroy() {
				super.onDetachedFromWindow();
			}
		}
	}
}
