/*
 * Reads a text asset, splits it on '@' into messages and builds a scrolling list at runtime, then
 * swaps it into the activity_payam layout. Each message gets a number in Persian digits, a share
 * button and a bookmark toggle, and a six-button toolbar sits above the list. Bookmarks are tokens
 * "section*index " kept in the private file bookmark.txt. The section comes from whichever tike
 * handler was pressed, so the same index in different assets gives different keys. setting()
 * relies on the menu reference saved by onCreateOptionsMenu.
 */
package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

public class Tike extends Activity {

	/**
	 * Set in onCreateOptionsMenu and stays null until the menu is first created.
	 */
	Menu optionsMenu;

	/**
	 * Its View parameter fits an android:onClick handler. It ends this activity and opens
	 * MainActivity, the same as onBackPressed.
	 */
	public void back(View view) throws IOException {
		finish();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tike);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Each tike handler pairs one asset with a section number (29, 30, 31, 44, 45), which prefixes
	 * that asset's bookmark keys.
	 */
	public void tike1(View view) throws IOException {
		showMessages("tike/tike.txt", 29);
	}

	public void tike2(View view) throws IOException {
		showMessages("tike/pesar.txt", 30);
	}

	public void tike3(View view) throws IOException {
		showMessages("tike/dokhtar.txt", 31);
	}

	public void tike4(View view) throws IOException {
		showMessages("tike/tike4.txt", 44);
	}

	public void tike5(View view) throws IOException {
		showMessages("tike/tike5.txt", 45);
	}

	// Splits an asset file into messages separated by '@'
	public Vector<String> stringManage(String adress) {
		InputStream inputStream = null;
		byte buffer[] = null;
		try {
			inputStream = getAssets().open(adress);
			// The buffer is sized from available() and filled by a single read call.
			int size = inputStream.available();
			buffer = new byte[size];

			inputStream.read(buffer);
			inputStream.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		// If opening or reading failed, buffer is still null here and this constructor throws.
		String str_data = new String(buffer);
		char[] chars = str_data.toCharArray();
		int j = 0;
		Vector<String> messages = new Vector<String>();
		// Text after the last '@' is never added: "A@B@C" yields ["A", "B"], and a file with no
		// '@' yields an empty vector. Each message keeps the character that follows the previous
		// '@', and the display code strips it with substring(1).
		for (int i = 0; i < str_data.length(); i++) {
			if (chars[i] == '@') {
				messages.add(str_data.substring(j, i));
				j = i + 1;
			}
		}
		return messages;
	}

	/**
	 * The menu is opened, then action_settings is fired, which onOptionsItemSelected only
	 * acknowledges by returning true.
	 */
	public void setting() {
		openOptionsMenu();
		optionsMenu.performIdentifierAction(R.id.action_settings, 0);

	}

	public void showMessages(String adress, int section) {
		// The activity_tike layout is replaced inside the same activity. b1 restores it without
		// finishing, and the message views are dropped.
		setContentView(R.layout.activity_payam);
		final Vector<String> messages = stringManage(adress);

		final LinearLayout ll = new LinearLayout(this);
		final ScrollView sv = new ScrollView(this);
		final LinearLayout lll = new LinearLayout(this);

		final ImageButton b1 = new ImageButton(this);
		final ImageButton b2 = new ImageButton(this);
		final ImageButton b3 = new ImageButton(this);
		final ImageButton b4 = new ImageButton(this);
		final ImageButton b5 = new ImageButton(this);
		final ImageButton b6 = new ImageButton(this);

		b1.setBackgroundResource(R.drawable.button_stop_select);

		b2.setBackgroundResource(R.drawable.button_stop_select);

		b3.setBackgroundResource(R.drawable.button_stop_select);

		b4.setBackgroundResource(R.drawable.button_stop_select);

		b5.setBackgroundResource(R.drawable.button_stop_select);

		b6.setBackgroundResource(R.drawable.button_stop_select);

		// Back button: returns to the section-choice layout.
		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Tike.this.setContentView(R.layout.activity_tike);

			}
		});

		b2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setting();

			}
		});

		b3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), Searching.class);
				startActivity(i);

			}
		});

		// Scrolls the ScrollView with id scrollView1 found in activity_payam, not the local sv.
		// post defers the scroll until after layout.
		b4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
				sv.post(new Runnable() {
					@Override
					public void run() {
						sv.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});

			}
		});

		b6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
				sv.post(new Runnable() {
					@Override
					public void run() {
						sv.fullScroll(ScrollView.FOCUS_UP);
					}
				});

			}
		});
		// Holds three children per message: the text block, the button row and a ruler.
		final LinearLayout l = new LinearLayout(this);
		l.setGravity(Gravity.RIGHT);
		// i is the 1-based number shown to the user. Vector lookups and bookmark keys use i - 1.
		for (int i = 1; i < messages.size() + 1; i++) {

			final LinearLayout tl = new LinearLayout(this);

			final Button tb = new Button(this);
			tb.setText("ارسال به دوستان  ");
			Drawable icon = getResources().getDrawable(R.drawable.email);
			tb.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			final Button tb1 = new Button(this);
			tb1.setText("این پیام را دوست دارم");

			// These params are replaced later by paramss, which has the same values.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

			// set the weight

			params.weight = 1;

			tb.setLayoutParams(params);
			tb.setTypeface(MainActivity.type);
			tb1.setTypeface(MainActivity.type);
			tb1.setLayoutParams(params);
			tb1.setText("این پیام را دوست دارم");
			// Tag 1 marks unbookmarked and 0 bookmarked, but the click handler decides from the
			// button text, not from the tag.
			tb1.setTag(1);
			Drawable icon2 = getResources().getDrawable(R.drawable.star2);

			Drawable icon1 = getResources().getDrawable(R.drawable.star1);
			String s;
			// Starts empty, so a missing file leaves every message unbookmarked.
			String book1 = "";
			// bookmark.txt is read again for every message. Its lines are joined without a
			// separator, so tokens cannot span a line break.
			try {
				FileInputStream fis = openFileInput("bookmark.txt");
				BufferedReader r = new BufferedReader(new InputStreamReader(fis));

				while ((s = r.readLine()) != null) {
					book1 += s;
				}
				r.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// For example, section 29 with i = 3 looks for "29*2 ". The trailing space stops "29*2
			// " from matching inside "29*21 ".
			if (!book1.contains(section + "*" + (i - 1) + " ")) {
				tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null,
						null);
			} else {
				tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null,
						null);
				tb1.setText("حذف از پیام های منتخب");
			}

			// An effectively final copy of i for the listeners below.
			final int k = i;
			tb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");

					String shareBody = "";
					// The full element is shared, including the first character that the display
					// strips.
					shareBody = messages.elementAt(k - 1);
					String shareSub = "";
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							shareSub);
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							shareBody);
					startActivity(Intent.createChooser(sharingIntent,
							"روش به اشتراک گذاری را انتخاب کنید"));
				}
			});

			tb1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// A button still showing the unbookmarked label means this click adds the
					// bookmark. Otherwise the click removes it.
					if (tb1.getText().toString().equals("این پیام را دوست دارم")) {
						try {
							// MODE_APPEND adds one token at the end of the file. The catch blocks
							// are empty, so the button switches state even if the write throws.
							FileOutputStream fos = openFileOutput(
									"bookmark.txt", MODE_APPEND);

							OutputStreamWriter osw = new OutputStreamWriter(fos);
							osw.write(section + "*" + (k - 1) + " ");
							osw.close();
							fos.close();

						} catch (FileNotFoundException e) {
						} catch (IOException e1) {
						}
						tb1.setCompoundDrawablesWithIntrinsicBounds(null,
								icon1, null, null);
						tb1.setText("حذف از پیام های منتخب");
						tb1.setTag(0) ;

					} else {
						tb1.setText("این پیام را دوست دارم");
						tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2,
								null, null);
						tb1.setTag(1) ;
						try {
							// Rewrites the whole file from what it holds now, so keys added
							// since the list was built for other messages are kept.
							String s1 = "", s;
							BufferedReader r = new BufferedReader(new InputStreamReader(openFileInput("bookmark.txt")));
							while ((s = r.readLine()) != null)
								s1 += s;
							r.close();
							FileOutputStream fos = openFileOutput(
									"bookmark.txt", MODE_PRIVATE);

							OutputStreamWriter osw = new OutputStreamWriter(fos);
							// replace removes every copy of the key, so duplicates left by
							// repeated appends are removed too.
							osw.write(s1.replace(section + "*" + (k - 1) + " ",
									""));
							osw.close();
							fos.close();

						} catch (FileNotFoundException e) {
						} catch (IOException e1) {
						}

					
					}

				}
			});

			// the index is shown in Persian digits (1776 is the code of Persian zero)
			final TextView textView = new TextView(this);
			// The number of digits chooses the branch. For i = 42, the digits "4" and "2" become
			// the characters 1780 and 1778. A message numbered 1000 or more matches no branch and
			// gets an empty TextView.
			if (i < 10) {
				textView.setText((char) (i + 1776)
						+ " \n "
						+ messages.elementAt(i - 1).substring(
								1,
								messages.elementAt(i - 1).length()));
			} else if (9 < i & i < 100) {
				String s5 = i + "";
				String s6 = (char) (Integer.parseInt(s5.substring(0, 1)) + 1776)
						+ "" + (char) (Integer.parseInt(s5.substring(1, 2)) + 1776)
						+ " \n "
						+ messages.elementAt(i - 1).substring(1,messages.elementAt(i - 1).length());
				textView.setText(s6);
			} else if (99 < i & i < 1000) {
				String s3 = i + "";
				String s4 = (char) (Integer.parseInt(s3.substring(0, 1)) + 1776)
						+ ""
						+ (char) (Integer.parseInt(s3.substring(1, 2)) + 1776)
						+ ""
						+ (char) (Integer.parseInt(s3.substring(2, 3)) + 1776)
						+ " \n "
						+ messages.elementAt(i - 1).substring(
								1,messages.elementAt(i - 1).length());
				textView.setText(s4);
			}
			tl.addView(textView);
			textView.setPadding(2, 2, 5, 2);
			textView.setTextSize(MainActivity.magnify);
			textView.setTypeface(MainActivity.type);
			textView.setGravity(Gravity.RIGHT);

			// This is the text that a long press copies, without the message's first character.
			final String copy = messages.elementAt(i - 1).substring(1,
					messages.elementAt(i - 1).length());

			textView.setOnLongClickListener(new TextView.OnLongClickListener() {
				// ClipData and this ClipboardManager need API level 11.
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				@Override
				public boolean onLongClick(View v) {

					ClipboardManager clipboard = (ClipboardManager) getSystemService(Tike.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("text label",
							copy);
					clipboard.setPrimaryClip(clip);

					Toast.makeText(Tike.this, "متن کپی شد", Toast.LENGTH_SHORT)
							.show();
					// Returning false leaves the long click unconsumed, so other long-click
					// handling can still run.
					return false;
				}
			});

			l.addView(tl);

			LinearLayout bl = new LinearLayout(this);
			bl.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

			paramss.weight = 1;

			tb.setLayoutParams(paramss);
			tb1.setLayoutParams(paramss);

			// The bookmark toggle is added before the share button.
			bl.addView(tb1);
			bl.addView(tb);

			tb.setBackgroundResource(R.drawable.rounded_corner);
			tb1.setBackgroundResource(R.drawable.rounded_corner);

			bl.setPadding(0, 0, 1, 2);

			tb.setPadding(2, 0, 1, 0);

			l.addView(bl);

			View ruler = new View(this);
			ruler.setBackgroundColor(Color.BLUE);
			l.addView(ruler, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 5));

			tl.setOrientation(LinearLayout.VERTICAL);

		}

		sv.addView(l);

		// Centres the view on the message list, using l's size at click time. For example, if l is
		// 1080 by 6000, the list scrolls to (540, 3000).
		b5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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

		lll.setOrientation(LinearLayout.VERTICAL);
		l.setOrientation(LinearLayout.VERTICAL);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.addView(b1);
		ll.addView(b2);
		ll.addView(b3);
		ll.addView(b4);
		ll.addView(b5);
		ll.addView(b6);

		// WRAP_CONTENT with weight 1 makes the six toolbar buttons share the row's free width
		// equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// set the weight

		params.weight = 1;

		Drawable icon1 = getResources().getDrawable(R.drawable.back);
		Drawable icon2 = getResources().getDrawable(R.drawable.settings);

		Drawable icon3 = getResources().getDrawable(R.drawable.search);
		Drawable icon4 = getResources().getDrawable(R.drawable.bottom);
		Drawable icon5 = getResources().getDrawable(R.drawable.center_center);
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

		TextView title = new TextView(this);
		title.setText("تیکه");
		title.setTextColor(Color.BLUE);
		title.setPadding(0, 2, 0, 2);
		title.setTypeface(MainActivity.type);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);

		lll.addView(sv);
		// These ids must exist in activity_payam, which was set above. Otherwise findViewById
		// returns null and the addView calls throw.
		LinearLayout payam = (LinearLayout) findViewById(R.id.LinearPayam);
		LinearLayout payamtitle = (LinearLayout) findViewById(R.id.LinearPayamTitle);

		payamtitle.addView(title);
		payamtitle.addView(ll);

		payam.addView(lll);

	}

	// ///////////////menu/////////////
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * The default back behaviour is replaced: this activity finishes and MainActivity is started.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	public void changeFont() {
		Intent myIntent = new Intent(this, ChangeFont.class);
		startActivityForResult(myIntent, 1);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success;
		switch (item.getItemId()) {
		// Only consumes the event. setting() uses this item to open the menu.
		case R.id.action_settings:
			success = true;

			break;
		case R.id.item1:
			success = true;
			changeFont();
			break;

		case R.id.item3:
			success = true;
			Intent i = new Intent(this, Magnify.class);
			startActivity(i);
			break;

		case R.id.item4:
			success = true;
			// Calls Activity's own onBackPressed, not the override above, so the activity finishes
			// without starting MainActivity.
			super.onBackPressed();
			break;

		case R.id.about:
			success = true;
			Intent intent = new Intent(this, AboutUs.class);
			startActivity(intent);
			break;

		default:
			success = super.onOptionsItemSelected(item);
			break;
		}
		return success;
	}

}
