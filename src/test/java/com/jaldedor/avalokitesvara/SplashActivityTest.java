/*
 * Checks how SplashActivity's single button and its timer lead to ChildActivity under Robolectric.
 * A tap in the first second only shows the wait text. Later taps count down 2 and then 1 on that
 * text, and the next tap opens the menu once the looper has run. Left alone, the menu opens at 7
 * seconds. Quick taps open nothing through the 31st, but the 32nd and every tap after it do.
 */
package com.jaldedor.avalokitesvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher screen, its taps, its ad and the way on to the menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

	private void tap() {
		splash.findViewById(R.id.btnOpenChildActivity1).performClick();
	}

	private void assertOpened(Class<?> screen) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	@Test
	public void tapsCountDownThenTheClosedAdOpensTheMenu() {
		String wait = splash.getString(R.string.wait_text);
		tap();
		assertEquals(wait, ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tap();
		assertEquals(wait + " 2", ShadowToast.getTextOfLatestToast());
		tap();
		assertEquals(wait + " 1", ShadowToast.getTextOfLatestToast());
		// Nothing starts while the countdown is still showing.
		assertNull(shadowOf(splash).getNextStartedActivity());
		tap();
		shadowOf(Looper.getMainLooper()).idle();
		assertOpened(ChildActivity.class);
	}

	@Test
	public void theAdShowsByItselfAfterSevenSeconds() {
		// 6.9 seconds start nothing; the further 0.1 second, reaching 7 seconds, opens the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertOpened(ChildActivity.class);
	}

	@Test
	public void fromThe32ndTapEveryTapOpensTheMenu() {
		for (int i = 1; i < 32; i++) {
			tap();
		}
		assertNull(shadowOf(splash).getNextStartedActivity());
		tap();
		assertOpened(ChildActivity.class);
		// getNextStartedActivity consumes the intent it returns, so the second check proves that
		// this tap started the menu again.
		tap();
		assertOpened(ChildActivity.class);
	}
}
