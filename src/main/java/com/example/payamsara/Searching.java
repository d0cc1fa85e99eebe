/*
 * Searches the '@'-separated entries of the asset searchengine.txt for the typed text and replaces
 * the search form with the matches. onCreate wires the search button to searching, which splits
 * the asset with stringManage and keeps each entry containing the query. Each match gets a share
 * button; with no match, a centred notice is shown instead.
 */
package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class Searching extends Activity {
	/**
	 * Splits the asset at each '@' in the same way as Monasebat.stringManage: text after the last
	 * '@' is dropped, and a failed open leaves buffer null, so new String throws.
	 */
	public Vector<String> stringManage(String adress) {
		byte[] buffer = null;
		try {
			InputStream is = getAssets().open(adress);
			int size = is.available();
			buffer = new byte[size];
			is.read(buffer);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String str_data = new String(buffer);
		char[] chars = str_data.toCharArray();
		Vector<String> str = new Vector<String>();
		int j = 0;
		// entries are separated by '@'
		for (int i = 0; i < str_data.length(); i++) {
			if (chars[i] == '@') {
				str.add(str_data.substring(j, i));
				j = i + 1;
			}
		}
		return str;
	}

	/**
	 * The asset is read again on every call. An empty query matches every entry, since every
	 * string contains the empty string.
	 */
	public void searching() {
		boolean answer = false;
		EditText editText = (EditText) findViewById(R.id.edittext);
		final Vector<String> everyThing = stringManage("searchengine.txt");
		ScrollView sv = new ScrollView(this);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < everyThing.size(); i++) {
			// Case-sensitive substring match against the raw entry text.
			if (everyThing.elementAt(i).contains(editText.getText().toString())) {
				answer = true;
				TextView text = new TextView(this);
				text.setText(everyThing.elementAt(i));
				text.setGravity(Gravity.RIGHT);
				text.setPadding(2, 2, 5, 2);
				text.setTypeface(MainActivity.type);
				text.setTextSize(MainActivity.magnify);
				Button bt = new Button(this);
				bt.setText("ارسال به دوستان");
				Drawable icon = getResources().getDrawable(R.drawable.email);
				bt.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
				bt.setTypeface(MainActivity.type);
				// k keeps this entry's index so the share button sends the same text that is
				// shown.
				final int k = i;
				bt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
						sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, everyThing.elementAt(k));
						startActivity(Intent.createChooser(sharingIntent, "روش به اشتراک گذاری را انتخاب کنید"));
					}
				});
				ll.addView(text);
				ll.addView(bt);
			}
		}
		// setContentView replaces the layout holding edittext and the search button, so the form
		// is gone after a search; the no-match notice is shown without a scroll view.
		if (!answer) {
			TextView text = new TextView(Searching.this);
			text.setText("مطابقتی یافت نشد");
			text.setGravity(Gravity.CENTER);
			ll.addView(text);
			setContentView(ll);
		} else {
			sv.addView(ll);
			setContentView(sv);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searching);
		Button sb = (Button) findViewById(R.id.search1);
		sb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searching();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.searching, menu);
		return true;
	}

}
