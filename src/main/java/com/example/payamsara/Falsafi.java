/*
 * Shows one category of text messages read from an asset file, and lets the user share, copy and
 * bookmark each message. onCreate shows the category chooser layout. Each falsafeN handler passes
 * an asset path and a category number to showMessages, which splits the asset at '@' with
 * stringManage and builds one row per message inside the activity_payam layout. Bookmarks live in
 * the private file bookmark.txt as space-terminated keys built from the category number and the
 * message index. The file is read when the list is built, and each row's bookmark button appends
 * to it or rewrites it. Back navigation finishes this activity and starts MainActivity.
 */
package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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

public class Falsafi extends Activity {
	/**
	 * Set in onCreateOptionsMenu and used by setting(), so it stays null until the options menu
	 * has been created.
	 */
	Menu optionsMenu;

	/**
	 * Does the same as onBackPressed, but takes a View so a layout can bind it as a click handler.
	 */
	public void back(View view) throws IOException {
		finish();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	/**
	 * Opens the options menu and runs its settings item, which onOptionsItemSelected consumes
	 * without doing anything else.
	 */
	public void setting() {
		openOptionsMenu();
		optionsMenu.performIdentifierAction(R.id.action_settings, 0);
	}

	/**
	 * Replaces the content with activity_payam and fills it: a title and six navigation buttons go
	 * into LinearPayamTitle, and a scrollable column of message rows goes into LinearPayam. n is
	 * the category number written into bookmark keys, and the message at loop position k uses
	 * index k-1 in its key.
	 */
	public void showMessages(String adress, final int n) {
		setContentView(R.layout.activity_payam);
		final Vector<String> lines = stringManage(adress);
		final LinearLayout ll = new LinearLayout(this);
		final ScrollView sv = new ScrollView(this);
		LinearLayout lll = new LinearLayout(this);
		ImageButton b1 = new ImageButton(this);
		ImageButton b2 = new ImageButton(this);
		ImageButton b3 = new ImageButton(this);
		ImageButton b4 = new ImageButton(this);
		final ImageButton b5 = new ImageButton(this);
		ImageButton b6 = new ImageButton(this);

		b1.setBackgroundResource(R.drawable.button_stop_select);
		b2.setBackgroundResource(R.drawable.button_stop_select);
		b3.setBackgroundResource(R.drawable.button_stop_select);
		b4.setBackgroundResource(R.drawable.button_stop_select);
		b5.setBackgroundResource(R.drawable.button_stop_select);
		b6.setBackgroundResource(R.drawable.button_stop_select);

		b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Restores the category chooser layout; the message views built below are dropped
				// along with the old content.
				setContentView(R.layout.activity_falsafi);

			}
		});

		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setting();

			}
		});

		b3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), Searching.class);
				startActivity(i);
			}
		});

		b4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Scrolls the layout's scrollView1 rather than the sv built in this method. post
				// defers the scroll until pending layout has run, so fullScroll sees the final
				// content height.
				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
				sv.post(new Runnable() {
					@Override
					public void run() {
						sv.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}
		});

		b6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same as the bottom button, scrolling to the top instead.
				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
				sv.post(new Runnable() {
					@Override
					public void run() {
						sv.fullScroll(ScrollView.FOCUS_UP);
					}
				});
			}
		});

		final LinearLayout l = new LinearLayout(this);
		l.setGravity(Gravity.RIGHT);

		LinearLayout tl = null;
		// i runs from 1 to lines.size() so it can serve directly as the displayed number. Each
		// pass adds a text row, a button row and a blue 5-pixel ruler to l.
		for (int i = 1; i < lines.size() + 1; i++) {
			tl = new LinearLayout(this);
			Button tb = new Button(this);
			tb.setText( " ارسال به دوستان " );
			Drawable icon = getResources().getDrawable(R.drawable.email);
			tb.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			final Button tb1 = new Button(this);
			tb1.setText("این پیام را دوست دارم");

			LayoutParams params = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			params.weight = 1.0f;
			tb.setLayoutParams(params);
			tb.setTypeface(MainActivity.type);
			tb1.setTypeface(MainActivity.type);
			tb1.setLayoutParams(params);

			tb1.setText("این پیام را دوست دارم");
			tb1.setTag(1);

			final Drawable icon2 = getResources().getDrawable(R.drawable.star2);
			final Drawable icon1 = getResources().getDrawable(R.drawable.star1);

			String book1 = "";
			// bookmark.txt is read once per message. If it does not exist yet, the
			// FileNotFoundException is caught like any other IOException and book1 stays empty, so
			// every row starts unbookmarked.
			try {
				FileInputStream fis = openFileInput("bookmark.txt");
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(fis));
				String line;

				while ((line = reader.readLine()) != null) {
					book1 = book1 + line;
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The key is the two-digit category, '*', the zero-based message index and a trailing
			// space, e.g. "02*5 " for the sixth message of category 2, as written below.
			if (!book1.contains((n > 9 ? "" : "0") + n + "*" + (i - 1) + " "))
				tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null,
						null);
			else {
				tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null,
						null);
				tb1.setText("حذف از پیام های منتخب");
			}
			// Copies the loop index so the listeners below capture a fixed value for this row.
			final int k = i;
			tb.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Shares the whole stored message, including the first character that the text
					// view leaves out.
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
					sharingIntent.putExtra(Intent.EXTRA_TEXT,
							lines.elementAt(k - 1));
					startActivity(Intent.createChooser(sharingIntent,
							"روش به اشتراک گذاری را انتخاب کنید"));
				}
			});
			tb1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// The button's label doubles as its bookmark state: the add label means the
					// message is not bookmarked yet.
					if (tb1.getText().toString().equals("این پیام را دوست دارم")) {
						try {
							FileOutputStream fos = openFileOutput(
									"bookmark.txt", Context.MODE_APPEND);
							OutputStreamWriter osw = new OutputStreamWriter(
									fos);
							// Pads single-digit categories to two digits, so the written key
							// matches the lookup used when the list is built.
							if (n > 9)
								osw.write(n + "*" + (k - 1) + " ");
							else
								osw.write("0" + n + "*" + (k - 1) + " ");

							osw.close();
							fos.close();
						} catch (FileNotFoundException e) {
						} catch (IOException e) {
						}
						// The icon and label switch even if the write failed, because both catch
						// blocks are empty.
						tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon1,
								null, null);
						tb1.setText("حذف از پیام های منتخب");
						tb1.setTag(0);
					} else {
						tb1.setText("این پیام را دوست دارم");

						tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2,
								null, null);
						tb1.setTag(1);
						try {
							// The file is read again, so bookmarks added since the list was
							// built are kept.
							String now = "", line;
							BufferedReader reader = new BufferedReader(
									new InputStreamReader(openFileInput("bookmark.txt")));
							while ((line = reader.readLine()) != null)
								now = now + line;
							reader.close();
							// MODE_PRIVATE truncates the file, so the rewritten string becomes its
							// entire contents. replace removes every occurrence of this row's key.
							FileOutputStream fos = openFileOutput(
									"bookmark.txt", Context.MODE_PRIVATE);
							OutputStreamWriter osw = new OutputStreamWriter(
									fos);

							if (n > 9)
								osw.write(now.replace(n + "*" + (k - 1) + " ", ""));
							else
								osw.write(now.replace("0" + n + "*" + (k - 1)
										+ " ", ""));

							osw.close();
							fos.close();

						} catch (FileNotFoundException e) {
						} catch (IOException e) {
						}
					}
				}

			});

			TextView textView = new TextView(this);
			// Prefixes the number in Extended Arabic-Indic digits. 1776 is U+06F0, so adding a
			// digit's value gives its glyph; for example, i=12 yields the glyphs for 1 and 2.
			// substring(1) drops each message's first character. Rows numbered 1000 or more get no
			// text.
			if (i < 10)
				textView.setText((char) (i + 1776) + " \n "
						+ lines.elementAt(i - 1).substring(1,
								lines.elementAt(i - 1).length()));
			else if (i < 100 & 9 < i) {
				String str = i + "";
				textView.setText((char) (Integer.parseInt(str.substring(0, 1)) + 1776) + ""
						+ (char) (Integer.parseInt(str.substring(1, 2)) + 1776) + " \n "
						+ lines.elementAt(i - 1).substring(1,
								lines.elementAt(i - 1).length()));
			} else if (i < 1000 & 99 < i) {
				String s = i + "";
				textView.setText((char) (Integer.parseInt(s.substring(0, 1)) +  1776) + ""
						+ (char) (Integer.parseInt(s.substring(1, 2)) + 1776) + ""
						+ (char) (Integer.parseInt(s.substring(2, 3)) + 1776) + " \n "
						+ lines.elementAt(i - 1).substring(1,
								lines.elementAt(i - 1).length()));
			}

			tl.addView(textView);
			textView.setPadding(2, 2, 5, 2);
			textView.setTextSize(MainActivity.magnify);
			textView.setTypeface(MainActivity.type);
			textView.setGravity(Gravity.RIGHT);
			// The copied text matches the displayed message without its number prefix.
			final String copy = lines.elementAt(i - 1).substring(1,
					lines.elementAt(i - 1).length());
			textView.setOnLongClickListener(new OnLongClickListener() {
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				@Override
				public boolean onLongClick(View v) {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(
							"text label", copy);
					clipboard.setPrimaryClip(clip);
					Toast.makeText(Falsafi.this, "متن کپی شد", Toast.LENGTH_SHORT).show();
					// Returning false leaves the long click unconsumed.
					return false;
				}
			});
			l.addView(tl);

			LinearLayout bl = new LinearLayout(this);
			bl.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams paramss = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			paramss.weight = 1.0f;
			tb.setLayoutParams(paramss);

			tb1.setLayoutParams(paramss);


			tb.setBackgroundResource(R.drawable.rounded_corner);
			tb1.setBackgroundResource(R.drawable.rounded_corner);
			bl.setPadding(0, 0, 1, 2);
			tb.setPadding(2, 0, 1, 0);

			// The bookmark button is added before the share button, and weight 1 gives each half
			// of the row.
			bl.addView(tb1);
			bl.addView(tb);

			l.addView(bl);
			View ruler= new View(this);
			ruler.setBackgroundColor(Color.BLUE);
			l.addView(ruler, new ViewGroup.LayoutParams(
					LayoutParams.FILL_PARENT, 5));
			tl.setOrientation(LinearLayout.VERTICAL);
		}
		sv.addView(l);

		b5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Half of l's height, measured at click time, aims the scroll near the middle of
				// the message list.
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

		// The buttons are added in this order: back, settings, search, bottom, middle, top.
		ll.addView(b1);
		ll.addView(b2);
		ll.addView(b3);
		ll.addView(b4);
		ll.addView(b5);
		ll.addView(b6);

		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;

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
		title.setText("فلسفی");
		title.setTextColor(Color.BLUE);
		title.setPadding(0, 2, 0, 2);
		title.setTypeface(MainActivity.type);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);

		lll.addView(sv);
		// These containers come from activity_payam, which is set at the top of this method;
		// without it the lookups would not find them.
		LinearLayout payam = (LinearLayout) findViewById(R.id.LinearPayam);
		LinearLayout payamtitle = (LinearLayout) findViewById(R.id.LinearPayamTitle);
		payamtitle.addView(title);
		payamtitle.addView(ll);
		payam.addView(lll);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept so setting() can run a menu item directly.
		this.optionsMenu = menu;
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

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
		switch (item.getItemId()) {
		case R.id.item1:
			changeFont();
			return true;
		case R.id.about: {
			Intent intent = new Intent(this, AboutUs.class);
			startActivity(intent);
			return true;
		}
		case R.id.item3: {
			Intent intent = new Intent(this, Magnify.class);
			startActivity(intent);
			return true;
		}
		case R.id.item4:
			// Uses the default back handling, which finishes without starting MainActivity as this
			// class's onBackPressed does.
			super.onBackPressed();
			return true;
		// Consumed with no action; this is where setting() ends up.
		case R.id.action_settings:
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Each handler loads one asset and passes its category number (2, 3, 46 or 47), which keys
	 * that category's bookmarks.
	 */
	public void falsafe1(View view) throws IOException {
		showMessages("falsafi/falsafi.txt", 2);
	}

	public void falsafe2(View view) throws IOException {
		showMessages("falsafi/khodaVand.txt", 3);
	}

	public void falsafe3(View view) throws IOException {
		showMessages("falsafi/falsafi3.txt", 46);
	}

	public void falsafe4(View view) throws IOException {
		showMessages("falsafi/falsafi4.txt", 47);
	}

	/**
	 * Returns the text before each '@' as one message. Text after the last '@' is dropped, and a
	 * file with no '@' yields an empty vector.
	 */
	public Vector<String> stringManage(String adress) {
		// Splits the asset text into messages separated by '@'

		byte[] buffer = null;
		try {
			InputStream is = getAssets().open(adress);

			final int size = is.available();
			buffer = new byte[size];
			is.read(buffer);
			is.close();
		} catch (IOException e) {

			e.printStackTrace();

		}
		// Decodes the bytes with the platform default charset.
		String str_data = new String(buffer);
		char[] chars = str_data.toCharArray();
		Vector<String> lines = new Vector<String>();

		int j = 0;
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
		// This must come before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_falsafi);
		// Keeps the screen on while this activity is in the foreground.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

}
