/*
 * Lets the user pick the font used for message text. Each radio button shows its own name in its
 * font, loaded from assets. Clicking one stores a Typeface built from that asset in the static
 * MainActivity.type, while the default button sets it to null. Other screens only read that field
 * when they build their text views, as Bookmark.book does, so text already on screen keeps its old
 * font. Back sets RESULT_CANCELED and shows a toast telling the user to restart the app for the
 * change to apply.
 */
package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

public class ChangeFont extends Activity {
	/**
	 * Name of the last chosen font asset, used only to build that choice's Typeface.
	 */
	String fontName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_font);

		final RadioButton bardia = (RadioButton) findViewById(R.id.bardia);
		RadioButton defaultt = (RadioButton) findViewById(R.id.defaultt);
		final RadioButton elham = (RadioButton) findViewById(R.id.elham);
		final RadioButton koodak = (RadioButton) findViewById(R.id.eshgh);
		final RadioButton homa = (RadioButton) findViewById(R.id.homa);

		// Each button previews its font. defaultt is left in the system font, since its choice is
		// null.
		homa.setTypeface(Typeface.createFromAsset(this.getAssets(),
				"BHOMA.TTF"));
		bardia.setTypeface(Typeface.createFromAsset(this.getAssets(),
				"BBARDIYA.TTF"));
		elham.setTypeface(Typeface.createFromAsset(this.getAssets(),
				"BElham.ttf"));
		koodak.setTypeface(Typeface.createFromAsset(this.getAssets(),
				"BKOODKBD.TTF"));

		bardia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fontName = "BBARDIYA.TTF";
				// A new Typeface is created from the asset on each click instead of reusing the
				// preview's.
				MainActivity.type = Typeface.createFromAsset(getAssets(),
						fontName);

			}
		});
		elham.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fontName = "BElham.ttf";
				MainActivity.type = Typeface.createFromAsset(getAssets(),
						fontName);

			}

		});
		koodak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fontName = "BKOODKBD.TTF";
				MainActivity.type = Typeface.createFromAsset(getAssets(),
						fontName);

			}

		});
		homa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fontName = "BHOMA.TTF";
				MainActivity.type = Typeface.createFromAsset(getAssets(),
						fontName);

			}

		});

		defaultt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null type makes later setTypeface calls fall back to the default font.
				MainActivity.type = null;
			}

		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.change_font, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		    Intent returnIntent = new Intent();
		    // The result is always RESULT_CANCELED, whatever font was chosen.
		    setResult(RESULT_CANCELED, returnIntent);        
		    finish();
		    Toast.makeText(ChangeFont.this, " برای اعمال تغییر باید برنامه را دوباره راه اندازی کنید", Toast.LENGTH_SHORT).show();
		 }
}
