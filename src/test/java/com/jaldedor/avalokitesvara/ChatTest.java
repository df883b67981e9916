/*
 * Drives the nickname screen and the chat screen under Robolectric. enter types a name into
 * InputActivity and presses OK. The first test checks, for each name, whether the screen finished,
 * which toast it showed, and whether MainChat was started with the name as the "duongdan" extra.
 * The second test sends two messages from MainChat and waits for them to come back into its list.
 */
package com.jaldedor.avalokitesvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The nickname screen and the chat it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	/**
	 * Each call builds a fresh InputActivity through its full create, start and resume setup, so
	 * nothing from one name carries over to the next.
	 */
	private InputActivity enter(String nickName) {
		InputActivity input = Robolectric.buildActivity(InputActivity.class).setup().get();
		((EditText) input.findViewById(R.id.IDInputText)).setText(nickName);
		input.findViewById(R.id.btnOkChat).performClick();
		return input;
	}

	@Test
	public void nicknameOfFiveOrFewerClosesAndLongerOpensTheChat() {
		for (String shortName : new String[] { "", "Minh5" }) {
			InputActivity input = enter(shortName);
			assertTrue(input.isFinishing());
			// The toast text is the name itself, even the empty one.
			assertEquals(shortName, ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(input).getNextStartedActivity());
		}
		InputActivity input = enter("Minh66");
		assertFalse(input.isFinishing());
		Intent chat = shadowOf(input).getNextStartedActivity();
		assertEquals(MainChat.class.getName(), chat.getComponent().getClassName());
		assertEquals("Minh66", chat.getStringExtra("duongdan"));

		InputActivity cancelled = Robolectric.buildActivity(InputActivity.class).setup().get();
		cancelled.findViewById(R.id.btnNoChat).performClick();
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void sentMessagesAreListedWithTheNickname() throws InterruptedException {
		Intent start = new Intent().putExtra("duongdan", "Minh66");
		MainChat chat = Robolectric.buildActivity(MainChat.class, start).setup().get();
		EditText input = chat.findViewById(R.id.chatInput);
		ListAdapter list = ((ListView) chat.findViewById(R.id.chatList)).getAdapter();
		// Each send must clear the input at once, before any message comes back.
		for (String text : new String[] { "xin chào", "nam mô" }) {
			input.setText(text);
			chat.findViewById(R.id.btnSend).performClick();
			assertEquals("", input.getText().toString());
		}
		// Entries reach the adapter only through the chat listener. The loop idles the main looper
		// and sleeps, up to 100 times 50 ms (5 seconds), until both entries are there.
		for (int i = 0; i < 100 && list.getCount() < 2; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(2, list.getCount());
		// The order and format come from the listener: sender, colon, space, text, in the order
		// the messages were pushed.
		assertEquals("Minh66: xin chào", list.getItem(0));
		assertEquals("Minh66: nam mô", list.getItem(1));
	}
}
