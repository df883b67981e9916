/*
 * Checks the ChuongMo screen's layout and sounds under Robolectric. The two image buttons must
 * each be half the screen wide, in a 200:170 width-to-height ratio, side by side from the screen's
 * vertical middle down. Each press must replace the player held in the private myMediaPlayer field
 * with a new one that plays that button's raw sound, ending the old player.
 */
package com.jaldedor.avalokitesvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** The bell and gong screen. */
@RunWith(RobolectricTestRunner.class)
public class ChuongMoTest {
	/**
	 * The URI must equal the one ChuongMo gives its player, because data sources are compared by
	 * equality.
	 */
	private static DataSource sound(int id) {
		return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Uri.parse("android.resource://com.jaldedor.avalokitesvara/" + id));
	}

	@Before
	public void registerSounds() {
		// The shadow player only handles data sources registered with media info. Here each sound
		// is 500 ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(sound(R.raw.chuong), new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.addMediaInfo(sound(R.raw.mo), new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * Reads the private field by reflection, since the current player can only be reached there.
	 */
	private static MediaPlayer player(ChuongMo screen) throws Exception {
		Field field = ChuongMo.class.getDeclaredField("myMediaPlayer");
		field.setAccessible(true);
		return (MediaPlayer) field.get(screen);
	}

	@Test
	public void buttonsArePlacedAndEachPlaysItsSound() throws Exception {
		ChuongMo screen = Robolectric.buildActivity(ChuongMo.class).setup().get();
		Point size = new Point();
		screen.getWindowManager().getDefaultDisplay().getSize(size);
		View bell = screen.findViewById(R.id.ibtnChuong);
		View gong = screen.findViewById(R.id.ibtnMo);
		for (View button : new View[] { bell, gong }) {
			assertEquals(size.x / 2, button.getLayoutParams().width);
			// Integer division runs in this order: on a 1080-wide screen, each button is 540 wide
			// and 540*170/200 = 459 high.
			assertEquals(size.x / 2 * 170 / 200, button.getLayoutParams().height);
			assertEquals(size.y / 2, button.getY(), 0);
		}
		assertEquals(0, bell.getX(), 0);
		assertEquals(size.x / 2, gong.getX(), 0);

		bell.performClick();
		MediaPlayer bellPlayer = player(screen);
		assertEquals(sound(R.raw.chuong), shadowOf(bellPlayer).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(bellPlayer).getState());
		gong.performClick();
		// END is the shadow state of a released player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(bellPlayer).getState());
		MediaPlayer gongPlayer = player(screen);
		assertNotSame(bellPlayer, gongPlayer);
		assertEquals(sound(R.raw.mo), shadowOf(gongPlayer).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(gongPlayer).getState());
	}
}
