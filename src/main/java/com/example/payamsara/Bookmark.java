/*
 * Shows the user's saved messages as a scrolling list. onCreate reads bookmark.txt from private
 * storage and splits it into whitespace-separated tokens. For each token it calls book, which
 * takes one '@'-separated message from an asset file and adds it to a vertical layout with share
 * and delete buttons. The first two characters of a token choose the asset file, and the
 * characters after the third give the message index. Deleting rewrites bookmark.txt and relaunches
 * the activity so onCreate rebuilds the list. A bar of image buttons goes back, opens the options
 * menu, starts search or scrolls the list; the font and text size come from static fields of
 * MainActivity that ChangeFont and Magnify set.
 */
package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Scanner;
import java.util.Vector;

public class Bookmark extends Activity {
	/**
	 * Set by onCreateOptionsMenu; setting() dereferences it, so it must not run before the menu
	 * has been created.
	 */
	Menu optionsMenu;

	/**
	 * Adds one entry to l as three views in this order: the message text, a row with delete then
	 * share buttons, and a 5-pixel blue ruler. temp is the bookmark token, and str_data is the
	 * whole bookmark text that the delete button rewrites. The asset is read and split again on
	 * every call, so three bookmarks from one file read that file three times.
	 */
	public void book(String adress, LinearLayout l, final String temp,
			final String str_data) {
		Vector<String> lines = stringManage(adress);
		final TextView textView = new TextView(this);
		// the bookmark token holds the message index from its fourth character on
		textView.setText(lines.elementAt(Integer.parseInt(temp.substring(3,
				temp.length()))));
		textView.setGravity(Gravity.RIGHT);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		textView.setPadding(5, 5, 20, 5);
		// MainActivity.type and magnify are read when the row is built, so a font or size change
		// only shows in rows built after it.
		textView.setTypeface(MainActivity.type);
		textView.setTextSize(MainActivity.magnify);

		Button tb = new Button(this);
		tb.setText("ارسال به دوستان  ");
		Button tb1 = new Button(this);
		tb1.setText("حذف");
		tb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares the message as plain text; the text is read from the TextView at click
				// time rather than from the asset.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");

				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, textView.getText()
						.toString());
				// A chooser is shown on every share, so the user picks the target app each time
				// instead of a remembered default.
				startActivity(Intent.createChooser(sharingIntent,
						"روش به اشتراک گذاری را انتخاب کنید"));
			}
		});
		tb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The whole bookmark text as loaded in onCreate is used here, so a delete
				// rewrites the file from that snapshot rather than from what is on disk now.
				try {
					FileOutputStream fos = openFileOutput("bookmark.txt",
							MODE_PRIVATE);
					OutputStreamWriter osw = new OutputStreamWriter(fos);
					// The token is removed with its trailing space, as the categories write it.
					osw.write(str_data.replace(temp + " ", ""));
					osw.close();
					fos.close();
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
				// Finishing and then starting the same intent opens a fresh Bookmark whose
				// onCreate reads the rewritten file. The catch blocks are empty, so this restart
				// happens even when the write throws.
				finish();
				startActivity(getIntent());
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// With weight 1 on both buttons they split the row's width equally.
		params.weight = 1;
		Drawable icon1 = getResources().getDrawable(R.drawable.email);
		Drawable icon2 = getResources().getDrawable(R.drawable.trash_green);
		Drawable icon4 = getResources().getDrawable(R.drawable.marb022);
		tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null, null);
		tb.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null, null);
		tb.setLayoutParams(params);
		tb1.setLayoutParams(params);
		tb.setBackgroundResource(R.drawable.rounded_corner);
		tb1.setBackgroundResource(R.drawable.rounded_corner);
		tb.setPadding(2, 0, 1, 0);

		// The delete button is added first, so it comes before share in the horizontal row.
		ll.addView(tb1);
		ll.addView(tb);
		ll.setPadding(0, 0, 1, 2);
		l.addView(textView);
		l.addView(ll);
		View ruler = new View(this);
		ruler.setBackgroundColor(Color.BLUE);
		// A 5-pixel high bar the full width of l separates one entry from the next.
		l.addView(ruler, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 5));
	}

	// splits the asset text into messages separated by '@'
	public Vector<String> stringManage(String adress) {
		byte[] buffer = null;
		try {

			InputStream is = getAssets().open(adress);
			// The buffer is sized from available() and filled by a single read call.
			int size = is.available();
			buffer = new byte[size];
			is.read(buffer);
			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		// The bytes are decoded with the platform default charset.
		String str_data = new String(buffer);
		Vector<String> lines = new Vector<String>();
		char[] chars = str_data.toCharArray();

		int j = 0;
		// Each '@' ends a segment that starts just after the previous '@'. For "a@b@c" the result
		// is ["a", "b"]: "c" has no closing '@' and is not added, and text with no '@' gives an
		// empty vector. A bookmark index n therefore refers to the text before the (n+1)th '@'.
		for (int i = 0; i < str_data.length(); i++) {

			if (chars[i] == '@') {
				lines.add(str_data.substring(j, i));
				j = i + 1;

			}
		}
		return lines;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_payam);
		
		// The screen is kept on while this activity is in front.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Holds the message entries built by book; b5 scrolls by this layout's size.
		final LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		// Wraps l so the list scrolls; it is placed into the inflated layout only when
		// bookmark.txt exists.
		ScrollView sv = new ScrollView(this);
		final ImageButton b1 = new ImageButton(this);
		final ImageButton b2 = new ImageButton(this);
		final ImageButton b3 = new ImageButton(this);
		final ImageButton b4 = new ImageButton(this);
		final ImageButton b5 = new ImageButton(this);
		ImageButton b6 = new ImageButton(this);

		b1.setBackgroundResource(R.drawable.button_stop_select);
		b2.setBackgroundResource(R.drawable.button_stop_select);
		b3.setBackgroundResource(R.drawable.button_stop_select);
		b4.setBackgroundResource(R.drawable.button_stop_select);
		b5.setBackgroundResource(R.drawable.button_stop_select);
		b6.setBackgroundResource(R.drawable.button_stop_select);

		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as onBackPressed: closes this screen and starts MainActivity.
				Bookmark.this.finish();
				Intent intent = new Intent(Bookmark.this, MainActivity.class);
				startActivity(intent);
			}
			
			
		});
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the options menu and runs its action_settings item, which
				// onOptionsItemSelected handles by returning true.
				setting();
			}
			
		});
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Searching.class);
				startActivity(i);

			}
			
		});
		b4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// scrollView1 is looked up in the inflated layout at click time. The scroll is
				// posted so it runs from the view's message queue, after any pending layout.
				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
				sv.post(new Runnable() {
					@Override
					public void run() {
						sv.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});

			}

		});
		b5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The target is half of l's width and height at click time, so a 2000-pixel-tall
				// list scrolls to y = 1000.
				final int x = l.getWidth() / 2;
				final int y = l.getHeight() / 2;

				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
				sv.post(new Runnable() {
					@Override
					public void run() {
						sv.scrollTo(x, y);
					}
				});

			}

		});
		b6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
				sv.post(new Runnable() {
					@Override
					public void run() {
						sv.fullScroll(ScrollView.FOCUS_UP);
					}
				});

			}
		});

		// Collects the whole bookmark file as one string.
		String t = "";
		File dir = getFilesDir();
		File file = new File(dir, "bookmark.txt");
		// With no bookmark file, the inflated layout is replaced by l alone with a message. The
		// title and navigation bar are only added in the other branch, so they are not shown here.
		if (!file.exists()) {
			final TextView text = new TextView(this);
			text.setText("شما پیام منتخبی ندارید");
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			text.setPadding(5, 30, 5, 5);
			l.addView(text);
			l.setBackgroundResource(R.drawable.background);
			setContentView(l);

		}
		if (file.exists()) {
			try {
				FileInputStream fis = openFileInput("bookmark.txt");
				BufferedReader r = new BufferedReader(new InputStreamReader(fis));
				String s;
				// readLine drops line breaks and the lines are joined with nothing between them. A
				// token at the end of one line and one at the start of the next become a single
				// token unless a space separates them.
				while ((s = r.readLine()) != null) {
					t += s;
				}
				r.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.addView(b1);
			ll.addView(b2);
			ll.addView(b3);
			ll.addView(b4);
			ll.addView(b5);
			ll.addView(b6);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			Drawable icon1 = getResources().getDrawable(R.drawable.back);
			Drawable icon2 = getResources().getDrawable(R.drawable.settings);
			Drawable icon3 = getResources().getDrawable(R.drawable.search);
			Drawable icon4 = getResources().getDrawable(R.drawable.bottom);
			Drawable icon5 = getResources()
					.getDrawable(R.drawable.center_center);
			Drawable icon6 = getResources().getDrawable(R.drawable.arrow_up);
			b1.setLayoutParams(params);
			b2.setLayoutParams(params);
			b3.setLayoutParams(params);
			b4.setLayoutParams(params);
			b5.setLayoutParams(params);
			b6.setLayoutParams(params);
			b1.setImageDrawable(icon1);
			b2.setImageDrawable(icon2);
			b3.setImageDrawable(icon3);
			b4.setImageDrawable(icon4);
			b5.setImageDrawable(icon5);
			b6.setImageDrawable(icon6);
			// Every delete button captures this same snapshot, so any delete rewrites the file
			// from the text as it was when the screen opened.
			final String str_data = t;
			// Scanner's default delimiter is whitespace, so each space-separated word of the file
			// is one token.
			Scanner sc = new Scanner(t);
			int i = 0;
			// the first two characters of each token select the asset file
			while (sc.hasNext()) {
				String temp = sc.next();
				// On a two-character string, contains of a two-digit code matches only when the
				// code equals it, so this chain maps the codes "02" to "53" to asset files. A
				// token whose code is in none of the branches adds no entry.
				if (temp.substring(0, 2).contains("02")) {
					book("falsafi/falsafi.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("03")) {
					book("falsafi/khodaVand.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("04")) {
					book("mazhabi/emame zaman.txt", l, temp, str_data);

				} else if (temp.substring(0, 2).contains("05")) {
					book("mazhabi/hossein.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("06")) {
					book("mazhabi/mabAs.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("07")) {
					book("mazhabi/moharam.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("08")) {
					book("mazhabi/ramezan tabrik.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("09")) {
					book("mazhabi/ramezan tanz2.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("10")) {
					book("mazhabi/shAbanie Eid.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("11")) {
					book("mazhabi/vehasanasgari.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("12")) {
					book("mazhabi/vejavad.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("13")) {
					book("mazhabi/vemohamadbagher.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("14")) {
					book("monasebat/13bedar.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("15")) {
					book("monasebat/moalem.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("16")) {
					book("monasebat/Student.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("17")) {
					book("monasebat/yalda.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("18")) {
					book("tabrik/madar.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("19")) {
					book("tabrik/pedar.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("20")) {
					book("tabrik/salgardeezdevaj.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("21")) {
					book("tabrik/tavalod.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("22")) {
					book("tabrik/zan.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("23")) {
					book("tanz/sargarmi1.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("24")) {
					book("tanz/sargarmi2.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("25")) {
					book("tanz/sargarmi3.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("26")) {
					book("tanz/sargarmi4.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("27")) {
					book("adabi/asheghane.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("28")) {
					book("adabi/asheghane1.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("29")) {
					book("tike/tike.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("30")) {
					book("tike/pesar.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("31")) {
					book("tike/dokhtar.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("32")) {
					book("tanz/sargarmi5.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("33")) {
					book("adabi/asheghane2.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("34")) {
					book("monasebat/4shanbe.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("35")) {
					book("monasebat/norooz.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("36")) {
					book("tanz/sargarmi6.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("37")) {
					book("adabi/asheghane3.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("38")) {
					book("tanz/sargarmi7.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("39")) {
					book("tanz/sargarmi8.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("40")) {
					book("tanz/sargarmi9.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("41")) {
					book("tanz/sargarmi10.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("42")) {
					book("tanz/sargarmi11.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("43")) {
					book("tanz/sargarmi12.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("44")) {
					book("tike/tike4.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("45")) {
					book("tike/tike5.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("46")) {
					book("falsafi/falsafi3.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("47")) {
					book("falsafi/falsafi4.txt", l, temp, str_data);

				} else if (temp.substring(0, 2).contains("48")) {
					book("adabi/asheghane4.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("49")) {
					book("adabi/asheghane5.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("50")) {
					book("adabi/asheghane6.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("51")) {
					book("adabi/asheghane7.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("52")) {
					book("adabi/asheghane8.txt", l, temp, str_data);
				} else if (temp.substring(0, 2).contains("53")) {
					book("adabi/asheghane9.txt", l, temp, str_data);
				}

				i++;
			}

			// The scroll view gets l only after every entry has been added to it.
			sv.addView(l);

			LinearLayout lll = new LinearLayout(this);
			lll.setOrientation(LinearLayout.VERTICAL);
			// The heading is blue, size 20 and centred, and uses the same shared typeface as the
			// entries.
			TextView title = new TextView(this);
			title.setText("پیام های منتخب");
			title.setTextColor(Color.BLUE);
			title.setPadding(0, 2, 0, 2);
			title.setTypeface(MainActivity.type);
			title.setTextSize(20);
			title.setGravity(Gravity.CENTER);
			lll.addView(sv);

			// The heading and the navigation bar go into LinearPayamTitle, above the scrolling
			// list that goes into LinearPayam, both from activity_payam.
			final LinearLayout payam = (LinearLayout) findViewById(R.id.LinearPayam);
			final LinearLayout payamtitle = (LinearLayout) findViewById(R.id.LinearPayamTitle);
			payamtitle.addView(title);
			payamtitle.addView(ll);
			payam.addView(lll);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// item1, item3 and about open other screens. item4 calls the superclass onBackPressed,
		// skipping the override below, so it finishes without starting MainActivity.
		// action_settings does nothing but report the item as handled.
		switch (item.getItemId()) {
		case R.id.item1:
			Intent intent = new Intent(this, ChangeFont.class);
			startActivity(intent);
			return true;
		case R.id.item3:
			Intent intent3 = new Intent(this, Magnify.class);
			startActivity(intent3);
			return true;
		case R.id.item4:
			super.onBackPressed();
			return true;
		case R.id.about:
			Intent intent2 = new Intent(this, AboutUs.class);
			startActivity(intent2);
			return true;
		case R.id.action_settings:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onBackPressed() {
		// Back always returns by finishing this screen and starting MainActivity.
		Bookmark.this.finish();
		Intent intent1 = new Intent(Bookmark.this, MainActivity.class);
		startActivity(intent1);
	}

	/**
	 * performIdentifierAction runs the action_settings item on the menu stored by
	 * onCreateOptionsMenu.
	 */
	public void setting() {
		openOptionsMenu();
		optionsMenu.performIdentifierAction(R.id.action_settings, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
