/*
 * Tests the app's two live wallpaper services under Robolectric. The canvas engine is checked to
 * step through numbered frame resources picked by screen shape. Both services must answer the
 * wallpaper intent with the bind permission. The OpenGL engine's renderer must create its textures
 * and bind the one matching the current uptime.
 */
package com.jaldedor.avalokitesvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** The canvas and the OpenGL live wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * Builds names such as ("n", 5) → "n05", looked up as a drawable for prefix "n" and as a raw
	 * resource otherwise; getIdentifier gives 0 when no such resource exists.
	 */
	private static int frame(String prefix, int number) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(
				String.format("%s%02d", prefix, number), prefix.equals("n") ? "drawable" : "raw",
				"com.jaldedor.avalokitesvara");
	}

	private void assertCycle(String qualifiers, String prefix) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		MyWallpaperService.MyWallpaperEngine engine = (MyWallpaperService.MyWallpaperEngine) Robolectric
				.buildService(MyWallpaperService.class).create().get().onCreateEngine();
		// Each updateBG call advances one frame from frame 1, so the 36th call (i = 37) must wrap
		// back to frame 1.
		for (int i = 2; i <= 37; i++) {
			engine.updateBG();
			int expected = frame(prefix, i > 36 ? 1 : i);
			assertEquals(prefix + i, expected, shadowOf(engine.imagebg).getCreatedFromResId());
		}
	}

	@Test
	public void canvasWallpaperCyclesTheLandscapeFrames() {
		// Width above height selects the "n" drawables; the portrait test below selects the "h"
		// raw frames.
		assertCycle("w640dp-h360dp", "n");
	}

	@Test
	public void canvasWallpaperCyclesThePortraitFrames() {
		assertCycle("w360dp-h640dp", "h");
	}

	@Test
	public void bothWallpapersResolveFromTheManifest() {
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0);
		List<String> names = new ArrayList<>();
		for (ResolveInfo info : found) {
			names.add(info.serviceInfo.name);
			assertEquals(android.Manifest.permission.BIND_WALLPAPER, info.serviceInfo.permission);
		}
		// List equality also checks the order the package manager returns the services in.
		assertEquals(List.of(MyWallpaperService.class.getName(), MyWallpaperTest.class.getName()), names);
	}

	@Test
	public void glEngineRendersTheFrameOfTheUptime() {
		MyWallpaperTest.MyEngine engine = (MyWallpaperTest.MyEngine) Robolectric
				.buildService(MyWallpaperTest.class).create().get().onCreateEngine();
		assertNotNull(engine.renderer);
		assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, engine.glSurfaceView.getRenderMode());

		// A GL10 that numbers the textures it hands out and records each bound texture.
		final int[] next = { 1 };
		final List<Integer> bound = new ArrayList<>();
		// glGenTextures writes one name per call at the given offset, so next ending at 37 means
		// 36 textures were generated, numbered 1 to 36.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						((int[]) args[1])[(Integer) args[2]] = next[0]++;
					} else if (method.getName().equals("glBindTexture")) {
						bound.add((Integer) args[1]);
					}
					return null;
				});
		engine.renderer.onSurfaceCreated(gl, null);
		assertEquals(37, next[0]);

		// Idles to the next multiple of 3600 ms of uptime plus 1234 ms, where the test expects
		// frame index 12, bound as texture name 13.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600 - SystemClock.uptimeMillis() % 3600 + 1234));
		assertEquals(12, engine.renderer.bien());
		bound.clear();
		engine.renderer.onDrawFrame(gl);
		assertEquals(List.of(13), bound);
		// Destroying the engine is expected to drop its renderer.
		engine.onDestroy();
		assertNull(engine.renderer);
	}
}
