package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Shows a static layout with its own menu and no other behaviour.
 */
public class Nime_Shab extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nime__shab);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.nime__shab, menu);
		return true;
	}

}
