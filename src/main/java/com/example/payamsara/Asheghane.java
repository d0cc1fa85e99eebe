/*
 * Shows a screen of message categories and, when one is picked, replaces it with a scrollable list
 * built from an asset text file. Each category handler passes showMessages an asset path and a
 * number. stringManage splits the file into messages, and showMessages builds one block per
 * message with share, bookmark and long-press copy actions, under a toolbar of back, settings,
 * search and scroll buttons. Bookmarks live in the private file bookmark.txt as space-terminated
 * keys of the form number*index, so each file's number must be distinct to keep keys apart.
 * setting depends on the menu that onCreateOptionsMenu stores.
 */
package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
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

public class Asheghane extends Activity {
    /**
     * Assigned in onCreateOptionsMenu and read by setting(), so it stays null until the options
     * menu has been created.
     */
    Menu optionsMenu;


	/**
	 * The category handlers differ only in asset path and bookmark number; here the first message
	 * of the file gets the key "27*0 ".
	 */
	public void asheghane(View v) throws IOException {
		 showMessages("adabi/asheghane.txt",27);
	}

	public void asheghane1(View v) throws IOException {
		 showMessages("adabi/asheghane1.txt",28);
	}

	public void asheghane2(View v) throws IOException {
		 showMessages("adabi/asheghane2.txt",33);
	}

	public void asheghane3(View v) throws IOException {
		 showMessages("adabi/asheghane3.txt",37);
	}

	public void asheghane4(View v) throws IOException {
		 showMessages("adabi/asheghane4.txt",48);
	}

	public void asheghane5(View v) throws IOException {
		 showMessages("adabi/asheghane5.txt",49);
	}

	public void asheghane6(View v) throws IOException {
		 showMessages("adabi/asheghane6.txt",50);
	}

	public void asheghane7(View v) throws IOException {
		 showMessages("adabi/asheghane7.txt",51);
	}

	public void asheghane8(View v) throws IOException {
		 showMessages("adabi/asheghane8.txt",52);
	}

	public void asheghane9(View v) throws IOException {
		 showMessages("adabi/asheghane9.txt",53);
	}

	/**
	 * Finishes this activity before starting MainActivity, so this screen does not stay in the
	 * back stack.
	 */
	public void back(View v) throws IOException {
		finish();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Must precede setContentView, because Android refuses window features requested after
	    // content is added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.activity_asheghane);
		  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	// Messages in the asset file are terminated by '@'
	public Vector<String> stringManage(String adress) {
		byte[] buffer = null;
		try {
			InputStream is = getAssets().open(adress);
			// The buffer is sized from available() and filled by a single read of the asset
			// stream.
			int size = is.available();
			buffer = new byte[size];
			is.read(buffer);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		 // Decodes the bytes with the platform default charset.
		 String str_data = new String(buffer);
		 char [] chars=str_data.toCharArray();
		 Vector<String>messages=new Vector<String>();
		 int j=0;
		 // For the text "ab@cd@e" this yields "ab" and "cd": text after the last '@' is not
		 // returned, and a file with no '@' gives an empty vector.
		 for(int i=0;i<str_data.length();i++){
			 if(chars[i]=='@'){
				 messages.add(str_data.substring(j, i));
				 j=i+1;
			 }
		 }
		return messages;
	}
	public void setting(){
		openOptionsMenu();
	       // Fires the action_settings item, which onOptionsItemSelected consumes without doing
	       // anything else.
	       optionsMenu.performIdentifierAction(R.id.action_settings, 0);
	}


@SuppressWarnings("deprecation")
	public void showMessages(String adress,final int fileNumber){
		// Swaps in the message layout first, because the LinearPayam and LinearPayamTitle
		// containers filled at the end are looked up from it.
		setContentView(R.layout.activity_payam);
		final Vector<String>messages=stringManage(adress);
		LinearLayout ll=new LinearLayout(this);
		final ScrollView sv=new ScrollView(this);
		LinearLayout lll=new LinearLayout(this);
		ImageButton b1=new ImageButton(this);
		ImageButton b2=new ImageButton(this);
		ImageButton b3=new ImageButton(this);
		ImageButton b4=new ImageButton(this);
		ImageButton b5=new ImageButton(this);
		ImageButton b6=new ImageButton(this);
		b1.setBackgroundResource(R.drawable.button_stop_select);
		b2.setBackgroundResource(R.drawable.button_stop_select);
		b3.setBackgroundResource(R.drawable.button_stop_select);
		b4.setBackgroundResource(R.drawable.button_stop_select);
		b5.setBackgroundResource(R.drawable.button_stop_select);
		b6.setBackgroundResource(R.drawable.button_stop_select);
		 b1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					 // Restores the category layout without finishing the activity, so the
					 // category handlers can run again.
					 setContentView(R.layout.activity_asheghane);
					}
					
				});
		 b3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i=new Intent(getApplicationContext(), Searching.class);
					startActivity(i);
					}
					
				});
	 b4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Scrolls scrollView1 from the current layout rather than the sv built here,
					// and post defers the scroll until pending layout passes finish.
					final ScrollView sv=(ScrollView) findViewById(R.id.scrollView1);	
					sv.post(new Runnable() { 
						 public void run() { 
						        sv.fullScroll(View.FOCUS_DOWN); 
						    } 
					});
				}
						
					});
			
					 b6.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Same lookup as the bottom button, but scrolls to the top.
								final ScrollView sv=(ScrollView) findViewById(R.id.scrollView1);
								sv.post(new Runnable() { 
									 public void run() { 
									        sv.fullScroll(View.FOCUS_UP); 
									    } 
								});
							}
									
								});
					
		 b2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setting();
				}			
			});
		 
		 LinearLayout l=new LinearLayout(this);
		 l.setGravity(Gravity.RIGHT);
		// i runs from 1 to messages.size(), so each message's index, used for display and for its
		// bookmark key, is i-1.
		for(int i=1;i<messages.size()+1;i++){
			 LinearLayout tl=new LinearLayout(this);
			 Button tb=new Button(this);
			 tb.setText("ارسال به دوستان  ");
			 Drawable icon = this.getResources()
						.getDrawable(R.drawable.email);
			 tb.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			 Button tb1=new Button(this);
			 tb1.setText("این پیام را دوست دارم  ");
			 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			 params.weight = 1.0f;
			 tb.setLayoutParams(params);
			 tb.setTypeface(MainActivity.type);
			 tb1.setTypeface(MainActivity.type);
			 tb1.setLayoutParams(params); 
			 // The tag mirrors the state (1 not bookmarked, 0 bookmarked), but the click handler
			 // decides by the button text, not the tag.
			 tb1.setTag(1);
			 Drawable icon2 = this.getResources()
						.getDrawable(R.drawable.star2);
			 Drawable icon1 = this.getResources()
						.getDrawable(R.drawable.star1);
			 
			 // Starts empty, so a missing file leaves every message unbookmarked.
			 String bookmarks="";
			 String line;
			 try {
				// The file is reopened once per message; when it does not exist yet,
				// FileNotFoundException is an IOException and is caught here.
				FileInputStream fis = openFileInput("bookmark.txt");
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
		        
		        while(( line = reader.readLine()) != null) {
		            // Lines are joined with no separator, which keeps entries apart because each
		            // written entry ends with a space.
		            bookmarks += line;
		        }
		        
		        reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		        
			
			 // For file 27 and i = 3 the key is "27*2 "; if it is absent the button shows the
			 // empty star and the add label.
			 if(!(bookmarks.contains(fileNumber+"*"+(i-1)+" ")))
				 tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null, null);
			 else{
				 tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null, null);
				 tb1.setText("حذف از پیام های منتخب");
			 }
			
			 // A final copy of the loop counter, so the listeners below can use it.
			 final int i1=i;
			 
			 tb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(
							android.content.Intent.EXTRA_SUBJECT, "");
					// Shares the whole stored message, including the first character that the
					// displayed and copied text drop.
					sharingIntent
							.putExtra(
									android.content.Intent.EXTRA_TEXT,
									messages.elementAt(i1-1));
					startActivity(Intent
							.createChooser(sharingIntent, "روش به اشتراک گذاری را انتخاب کنید"));
					}
					
				});
			
			 tb1.setOnClickListener(new OnClickListener() {
				 
				 
				 @Override
				public void onClick(View v) {
					// Matches the add label exactly, including its two trailing spaces; any other
					// text, such as the remove label, takes the removal branch.
					if(tb1.getText().toString().equals("این پیام را دوست دارم  ")){
						try {
							FileOutputStream fos =
									   openFileOutput("bookmark.txt", Context.MODE_APPEND);
							OutputStreamWriter osw =
							       new OutputStreamWriter(fos);
								
								// Append mode adds this key after the existing entries instead of
								// replacing them.
								osw.write(fileNumber+"*"+(i1-1)+" ");
							       osw.close();
							       fos.close();
						} catch (FileNotFoundException e) {
						} catch (IOException e) {
						}
						
						tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null, null);
						tb1.setText("حذف از پیام های منتخب");
						tb1.setTag(0);
						
					}
					else{
						tb1.setText("این پیام را دوست دارم  ");
						tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null, null);
						tb1.setTag(1);
						try {
							// The file is read again here, so entries added since the list was
							// built are kept.
							String b="", line;
							BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("bookmark.txt")));
							while(( line = reader.readLine()) != null)
								b += line;
							reader.close();
							FileOutputStream fos =
									   openFileOutput("bookmark.txt", Context.MODE_PRIVATE);
							OutputStreamWriter osw =
							       new OutputStreamWriter(fos);
								
								// String.replace removes every occurrence of the key, and
								// MODE_PRIVATE overwrites the file with what remains.
								osw.write(b.replace(fileNumber+"*"+(i1-1)+" ", ""));
							       osw.close();
							       fos.close();
						} catch (FileNotFoundException e) {
						} catch (IOException e) {
						}
					}
					
				}
			});
			TextView t =new TextView(this);
			
			// 1776 is U+06F0, the Persian digit zero
			if(i < 10){
				// Adding i to 1776 gives a one-digit Persian numeral; i = 7 yields U+06F7 before
				// the message text, which starts at its second character.
				t.setText((char) (i+1776) + " \n "+messages.elementAt(i-1).substring(1, messages.elementAt(i-1).length()));
			}
			else if(i < 100 & 9< i){
				// Each decimal digit is mapped separately; i = 12 gives n = "12" and the
				// characters 1776+1 and 1776+2.
				String n=i+"";
				t.setText(String.valueOf((char)(1776+Integer.parseInt(n.substring(0, 1)))) +
						 (char)(1776+ Integer.parseInt(n.substring(1, 2)))+" \n "+messages.elementAt(i-1).substring(1, messages.elementAt(i-1).length()));	
			}
			else if(i < 1000 & 99< i){
				String n=i+"";			
				// Same digit mapping extended to three places, e.g. i = 105 gives 1776+1, 1776+0
				// and 1776+5.
				t.setText(String.valueOf((char)(1776+Integer.parseInt(n.substring(0, 1)))) +  (char)(1776+ Integer.parseInt(n.substring(1, 2))) + (char)(1776+ Integer.parseInt(n.substring(2, 3)))+" \n "+messages.elementAt(i-1).substring(1, messages.elementAt(i-1).length()));	
			}
				tl.addView(t);
			
		t.setPadding(2, 2, 5, 2);
			t.setTextSize(MainActivity.magnify);
			t.setTypeface(MainActivity.type);
			t.setGravity(Gravity.RIGHT);
	   
	    // Holds the same trimmed text that is displayed, so the clipboard gets what the user sees.
	    final String copy = messages.elementAt(i-1).substring(1, messages.elementAt(i-1).length());			
			t.setOnLongClickListener(new OnLongClickListener() {

				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				@Override
				public boolean onLongClick(View v) {
					    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) 
					    getSystemService(Context.CLIPBOARD_SERVICE); 
					    ClipData clip = ClipData.newPlainText("text label",copy);
					    clipboard.setPrimaryClip(clip);
					    Toast.makeText(Asheghane.this,"متن کپی شد", Toast.LENGTH_SHORT).show();
					// Returning false reports the long press as not consumed.
					return false;
				}
			});
			l.addView(tl);
			
			LinearLayout bl=new LinearLayout(this);
			bl.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			paramss.weight = 1.0f;
			 // These weighted params replace the ones set earlier, so both buttons split the row
			 // evenly.
			 tb.setLayoutParams(paramss);
			 tb1.setLayoutParams(paramss);
			tb.setBackgroundResource(R.drawable.rounded_corner);
			tb1.setBackgroundResource(R.drawable.rounded_corner);
			bl.setPadding(0, 0, 1, 2);
			tb.setPadding(2, 0, 1, 0);
			// The bookmark button is added before the share button, so it comes first in the row.
			bl.addView(tb1);
			bl.addView(tb);
			l.addView(bl);
		
		View ruler = new View(this);	
		ruler.setBackgroundColor(Color.BLUE);
		// A 5-pixel blue bar separates each message block from the next.
		l.addView(ruler, new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, 5));
		tl.setOrientation(LinearLayout.VERTICAL);
		}
		// The whole message column goes into the scroll view only after the loop has filled it.
		sv.addView(l);
		b5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Scrolls to the middle of the list: if l measures 720 by 4000 the target is (360,
				// 2000), and before layout both are 0.
				final int x=l.getWidth()/2;
				final int y=l.getHeight()/2;
				final ScrollView sv=(ScrollView) findViewById(R.id.scrollView1);
				sv.post(new Runnable() { 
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
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Equal weights split the toolbar width among the six buttons.
		params.weight = 1.0f;
		Drawable icon1 = this.getResources()
					.getDrawable(R.drawable.back);
		Drawable icon2 = this.getResources()
				.getDrawable(R.drawable.settings);
		Drawable icon3 = this.getResources()
				.getDrawable(R.drawable.search);
		Drawable icon4 = this.getResources()
				.getDrawable(R.drawable.bottom);
		Drawable icon5 = this.getResources()
				.getDrawable(R.drawable.center_center);
		Drawable icon6 = this.getResources()
				.getDrawable(R.drawable.arrow_up);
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
		title.setText("عاشقانه");
		title.setTextColor(Color.BLUE);
		title.setPadding(0, 2, 0, 2);
		title.setTypeface(MainActivity.type);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		lll.addView(sv);
		
		// These containers come from activity_payam, which must already be the content view.
		LinearLayout payam=(LinearLayout) findViewById(R.id.LinearPayam);
		LinearLayout payamtitle=(LinearLayout) findViewById(R.id.LinearPayamTitle);
		payamtitle.addView(title);
		payamtitle.addView(ll);
		payam.addView(lll);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept so setting() can perform a menu action programmatically.
		optionsMenu=menu;
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
	finish();
	Intent myIntent = new Intent(this, MainActivity.class);
    startActivity(myIntent);
	}
	public void changeFont(){
		 Intent myIntent = new Intent(this, ChangeFont.class);
		 // Starts ChangeFont with request code 1, expecting a result back.
		 startActivityForResult(myIntent, 1);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent myIntent;
		switch (item.getItemId()) {
		case R.id.item1:
			changeFont();
			return true;

		case R.id.item3:
			 myIntent=new Intent(this,Magnify.class);		
			 startActivity(myIntent);
			
			return true;

		case R.id.action_settings:

			return true;

		case R.id.item4:

			// Calls the inherited back handling directly, which bypasses this class's override and
			// so does not start MainActivity.
			super.onBackPressed();
			return true;

		case R.id.about:

			myIntent = new Intent(this, AboutUs.class);
			startActivity(myIntent);

			return true;

		}

		return super.onOptionsItemSelected(item);
	}
}
