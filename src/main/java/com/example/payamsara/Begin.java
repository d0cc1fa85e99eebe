package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.Window;

/**
 * Splash screen: after 3000 ms it finishes itself and opens MainActivity. The tick every 1000 ms
 * does nothing.
 */
public class Begin extends Activity {
	CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.begin);
		timer = new CountDownTimer(3000, 1000) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				// finish() comes first, so this screen is not left on the back stack.
				finish();
				Intent in = new Intent(Begin.this, MainActivity.class);
				startActivity(in);

			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early stops the timer, so the main screen is not opened after it.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.begin, menu);
		return true;
	}

}
