/*
 * Checks the menu screen's buttons under Robolectric. click presses a button, lets the main looper
 * run whatever the press posted, and returns the next started intent, or null if nothing started.
 * One test covers the buttons that act at once. The other shows that, once time has passed, each
 * gated button starts its own screen or the live wallpaper picker.
 */
package com.jaldedor.avalokitesvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The menu, its direct actions and those that run when the interstitial closes. */
@RunWith(RobolectricTestRunner.class)
public class ChildActivityTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own menu.
	 */
	private final ChildActivity menu = Robolectric.buildActivity(ChildActivity.class).setup().get();

	private Intent click(int id) {
		menu.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void directActions() {
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btnCalendar).getVisibility());
		Intent share = click(R.id.btnShare);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser wraps the real share intent in EXTRA_INTENT.
		Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		Intent more = click(R.id.btnJaldedor);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getData().toString().contains("store/apps/developer"));
		click(R.id.btnBackActivity);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void adGatedActionsRunWhenTheAdCloses() {
		// Pressed at once, before any time has passed, the wallpaper button only shows the wait
		// toast and starts nothing.
		assertNull(click(R.id.setButton));
		assertEquals(menu.getString(R.string.wait_text), ShadowToast.getTextOfLatestToast());

		int[] buttons = { R.id.setButton, R.id.btnChat, R.id.btnMoChuong, R.id.btnCalendar };
		// null marks the wallpaper button, whose intent names its component in an extra rather
		// than as its target.
		Class<?>[] screens = { null, InputActivity.class, ChuongMo.class, LichViet.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each gated press comes one second later on the looper's clock.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Intent next = click(buttons[i]);
			if (screens[i] == null) {
				assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, next.getAction());
				ComponentName wallpaper = next.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
				assertEquals(MyWallpaperService.class.getName(), wallpaper.getClassName());
			} else {
				assertEquals(screens[i].getName(), next.getComponent().getClassName());
			}
		}
	}
}
