/*
 * Shows a chat room. onCreate lists every child that arrives under the configured Firebase
 * location as one line of the list. Each Send press pushes a new child holding the nickname and
 * the typed text, then clears the input. Sent messages reach the list only through the listener,
 * not by being added locally, and onDestroy unregisters that same listener instance.
 */
package com.jaldedor.avalokitesvara;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat room under the nickname that InputActivity passes as "duongdan". Messages are stored and
 * heard through the Firebase client, each listed as "sender: text".
 */
public class MainChat extends Activity {
	private String nickName;
	private Firebase chatRef;
	private ArrayAdapter<String> messages;
	private EditText chatInput;
	/**
	 * Kept in a field so onDestroy can remove the exact instance it registered. It writes to
	 * messages, which exists only once onCreate has set it, and onCreate sets it before
	 * registering the listener.
	 */
	private final ChildEventListener listener = new ChildEventListener() {
		@Override
		public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
			messages.add(snapshot.child("name").getValue() + ": " + snapshot.child("text").getValue());
		}

		@Override
		public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
		}

		@Override
		public void onChildRemoved(DataSnapshot snapshot) {
		}

		@Override
		public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
		}

		@Override
		public void onCancelled(FirebaseError error) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before setContentView adds content, so this comes
		// first, even before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_chat);
		nickName = getIntent().getStringExtra("duongdan");
		messages = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.chatList)).setAdapter(messages);
		chatInput = (EditText) findViewById(R.id.chatInput);

		chatRef = new Firebase(getString(R.string.firebase_url));
		chatRef.addChildEventListener(listener);

		Button btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSend();
			}
		});
	}

	public void doSend() {
		Map<String, String> message = new HashMap<String, String>();
		message.put("name", nickName);
		message.put("text", chatInput.getText().toString());
		// push creates a new child key, so each send adds a message rather than overwriting one.
		// Its "name" and "text" keys are the ones onChildAdded reads back.
		chatRef.push().setValue(message);
		chatInput.setText("");
	}

	@Override
	protected void onDestroy() {
		chatRef.removeEventListener(listener);
		super.onDestroy();
	}
}
