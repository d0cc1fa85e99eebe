package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Shows the about text of the app, with its own menu and no other behaviour.
 */
public class AboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_us, menu);
		// Returning true lets the inflated menu be shown; false would keep it from appearing.
		return true;
	}

}
