/*
 * Asks for a nickname before chat. Text longer than five characters starts MainChat with the text
 * under the extra key "duongdan". Shorter text closes this screen and shows the entered text in a
 * toast, and Cancel and Back both just finish the activity.
 */
package com.jaldedor.avalokitesvara;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class InputActivity extends Activity {
	private EditText Nhap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_nickname);
		Nhap = (EditText) findViewById(R.id.IDInputText);

		Button btnOpenChat = (Button) findViewById(R.id.btnOkChat);
		btnOpenChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doChat();
			}
		});

		Button btnCancelChat = (Button) findViewById(R.id.btnNoChat);
		btnCancelChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doBackActivity();
			}
		});
	}

	 @Override  
	 public void onConfigurationChanged(Configuration newConfig) {  
	        super.onConfigurationChanged(newConfig);  
	        // Any configuration change forces portrait orientation again.
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   
	    }	 
	 @Override
	 protected void onResume() {
		 super.onResume();
	 }
	 @Override
	 protected void onPause() {
		 super.onPause();
	 }
	 
	public void doBackActivity() {
		finish();
		
	}
	public void doChat(){
		
		// Five characters or fewer, empty input included, is rejected: "abcde" closes the screen
		// while "abcdef" opens the chat. The toast uses the base context, so it still appears
		// after finish.
		if(Nhap.getText().toString().length() <= 5) {
			finish();
			doBackActivity();
			Toast.makeText(getBaseContext(), Nhap.getText().toString(),
					Toast.LENGTH_LONG).show();
		} else {
			// This branch does not finish, so this screen stays below MainChat on the back stack
			// and shows again when the chat closes.
			Intent chatIntent = new Intent(this, MainChat.class);
			chatIntent.putExtra("duongdan", Nhap.getText().toString());
			startActivity(chatIntent);	
		}		
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
