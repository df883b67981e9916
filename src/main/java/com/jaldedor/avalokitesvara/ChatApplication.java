/*
 * Gives the Firebase client the application context once, when the app process starts and before
 * any activity runs.
 */
package com.jaldedor.avalokitesvara;

import android.app.Application;

import com.firebase.client.Firebase;

public class ChatApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Firebase.setAndroidContext(this);
	}
}
