/*
 * Shows occasion message categories and, when a category handler runs, replaces the screen with a
 * scrollable list of that category's messages read from an asset file. stringManage splits the
 * asset at '@', and showMessages builds a toolbar of six image buttons plus one row per message
 * with its number in Persian digits, a like toggle and a share button. Likes persist in the
 * private file bookmark.txt as keys of the form category*index followed by a space. showMessages
 * reads these keys to set each toggle's start state, and the toggle appends or removes its own
 * key. Each category handler passes its own asset path and category number, and setting relies on
 * onCreateOptionsMenu having stored the menu first.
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
import android.view.ViewGroup;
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

/**
 * Screen of occasion messages; showMessages rebuilds the message list each time a category
 * handler is clicked.
 */
public class Monasebat extends Activity {
	/**
	 * Stored by onCreateOptionsMenu so setting can trigger a menu item; it stays null until the
	 * framework has created the menu.
	 */
	Menu optionsMenu ;
	/**
	 * Finishes this screen, then starts MainActivity; onBackPressed does the same.
	 */
	public void back(View v) throws IOException{
		finish();
		Intent i = new Intent(Monasebat.this,MainActivity.class);
		startActivity(i);
	}
	/**
	 * Opens the options menu and then runs the action_settings item directly;
	 * onOptionsItemSelected only breaks on that id, so the visible effect is the opened menu. If
	 * the menu has not been created yet, optionsMenu is null here.
	 */
	public void setting()
	{
		openOptionsMenu();
		optionsMenu.performIdentifierAction(R.id.action_settings, 0);
	}
	/**
	 * Replaces the content with activity_payam and fills its LinearPayamTitle and LinearPayamTitle
	 * containers: the title and toolbar go on top, the scroll view of message rows below. adress
	 * is an asset path for stringManage and n is the category number used in bookmark keys;
	 * message i (1-based) of category 14 has key "14*" + (i-1) + " ", for example "14*0 " for the
	 * first.
	 */
	public void showMessages(String adress,final int n)
	{
		setContentView(R.layout.activity_payam);
		final Vector<String>str = stringManage(adress);
		LinearLayout ll = new LinearLayout(this);
		final ScrollView sv = new ScrollView(this);
		LinearLayout lll = new LinearLayout(this);
		ImageButton b1 = new ImageButton(this);
		ImageButton b2 = new ImageButton(this);
		ImageButton b3 = new ImageButton(this);
		ImageButton b4 = new ImageButton(this);
		ImageButton b5 = new ImageButton(this);
		ImageButton b6 = new ImageButton(this);
		
		b1.setBackgroundResource(R.drawable.button_stop_select);
		b2.setBackgroundResource(R.drawable.button_stop_select);
		b3.setBackgroundResource(R.drawable.button_stop_select);
		b4.setBackgroundResource(R.drawable.button_stop_select);
		b5.setBackgroundResource(R.drawable.button_stop_select);
		b6.setBackgroundResource(R.drawable.button_stop_select);

		// Toolbar back button: restores the category layout inside this activity rather than
		// finishing it.
		b1.setOnClickListener(new View.OnClickListener(){ 
			public void onClick(View v) {
				setContentView(R.layout.activity_monasebat);
			} 
		});
		b2.setOnClickListener(new View.OnClickListener(){ 
			public void onClick(View v) {
				setting();	
			} 
		});
		b3.setOnClickListener(new View.OnClickListener(){ 
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),Searching.class);
				startActivity(i);
			} 
		});
		// Scrolls to the bottom; post defers fullScroll until pending layout has run, and the
		// scroll view is looked up by id scrollView1 in the current content.
		b4.setOnClickListener(new View.OnClickListener(){ 
			public void onClick(View v) {
				final ScrollView sv = (ScrollView)findViewById(R.id.scrollView1);
				sv.post(new Runnable() {
		            public void run() {
		                sv.fullScroll(ScrollView.FOCUS_DOWN);
		            }
		        });
			} 
		});
		
		// Same as the bottom button, but scrolls to the top.
		b6.setOnClickListener(new View.OnClickListener(){ 
			public void onClick(View v) {
				final ScrollView sv = (ScrollView)findViewById(R.id.scrollView1);
				sv.post(new Runnable() {
		            public void run() {
		                sv.fullScroll(ScrollView.FOCUS_UP);
		            }
		        });
			} 
		});
		
		// Holds every message row; right gravity aligns the right-to-left text.
		final LinearLayout l = new LinearLayout(this);
		l.setGravity(Gravity.RIGHT);
		// i runs from 1 to str.size(), so message i sits at index i-1, and bookmark keys use that
		// 0-based index.
		for(int i = 1 ; i<str.size()+1;i++)
		{	
			LinearLayout tl = new LinearLayout(this);
			Button tb = new Button(this);
			tb.setText("ارسال به دوستان  ");
			Drawable icon = getResources().getDrawable(R.drawable.email);
			tb.setCompoundDrawablesWithIntrinsicBounds(null,icon, null, null);
			
			// The like toggle; final so its own listener can read and change its label, which
			// decides what a click does.
			final Button tb1 = new Button(this);
			tb1.setText("این پیام را دوست دارم");
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			tb.setLayoutParams(params);
			tb.setTypeface(MainActivity.type);
			tb1.setTypeface(MainActivity.type);
			tb1.setLayoutParams(params);
			tb1.setText("این پیام را دوست دارم");
			// Tag 1 marks the unliked state and 0 the liked one.
			tb1.setTag(1);
			
			final Drawable icon2=getResources().getDrawable(R.drawable.star2);
			final Drawable icon1=getResources().getDrawable(R.drawable.star1);
			
			
			// book1 starts empty; keys are only searched with contains.
			String book1 = "" , s;
			// bookmark.txt is read again for every row, its lines joined into one string with no
			// separator.
			try {
				FileInputStream fis = openFileInput("bookmark.txt");
				BufferedReader r= new BufferedReader(new InputStreamReader(fis));
				
					while((s = r.readLine())!= null)
					{
						book1 += s;
					}
					  r.close();
			
			} catch (IOException e) {
				e.printStackTrace();
			}
		
			// A missing bookmark.txt leaves book1 empty, so every message starts unbookmarked.
			if(!book1.contains(n+"*"+(i-1)+" "))
			tb1.setCompoundDrawablesWithIntrinsicBounds(null,icon2, null, null);
			else{
			tb1.setCompoundDrawablesWithIntrinsicBounds(null,icon1, null, null);	
			 tb1.setText("حذف از پیام های منتخب");
			}
			// Copied to a final so the listeners capture this row's number; k-1 is the message
			// index.
			final int k = i ;
			
			
			 // Shares the raw message, including the first character that the shown text drops,
			 // through the system chooser.
			 tb.setOnClickListener(new View.OnClickListener(){ 
					public void onClick(View v) {
						Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
						  sharingIntent.setType("text/plain");
						  sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
						  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,str.elementAt(k-1));
						  startActivity(Intent.createChooser(sharingIntent, "روش به اشتراک گذاری را انتخاب کنید"));	
					} 
				});
			 tb1.setOnClickListener(new View.OnClickListener(){ 
					public void onClick(View v) {
					 
					 // The current label picks the action: the like label appends this row's key,
					 // any other label removes it.
					 if(tb1.getText().toString().equals("این پیام را دوست دارم")){
						 try {
								// MODE_APPEND adds the key after the existing ones; write errors
								// are ignored and the label still switches to liked.
								FileOutputStream fos = openFileOutput("bookmark.txt", Context.MODE_APPEND);
								OutputStreamWriter osw = new OutputStreamWriter(fos);
								osw.write(n+"*"+(k-1)+" ");
								
								osw.close();
								fos.close(); 
								
							} catch (FileNotFoundException e1) {
							} catch (IOException e1) {
							}
						 tb1.setCompoundDrawablesWithIntrinsicBounds(null,icon1, null, null);
						 tb1.setText("حذف از پیام های منتخب");
						 tb1.setTag(0);
						}
					else{
						tb1.setText("این پیام را دوست دارم");
						tb1.setCompoundDrawablesWithIntrinsicBounds(null,icon2, null, null);
						 tb1.setTag(1);
						 
						 try {
								// The file is read again, then opening without append truncates it
								// and writes what it held minus this key, so likes added since the
								// list was built are kept.
								String s1 = "", s;
								BufferedReader r= new BufferedReader(new InputStreamReader(openFileInput("bookmark.txt")));
								while((s = r.readLine())!= null)
									s1 += s;
								r.close();
								FileOutputStream fos = openFileOutput("bookmark.txt", Context.MODE_PRIVATE);
								OutputStreamWriter osw = new OutputStreamWriter(fos);
								// String.replace removes every occurrence of the key, so a key
								// appended twice is cleared in one click.
								osw.write(s1.replace(n+"*"+(k-1)+" ",""));
								
								osw.close();
								fos.close(); 
								
							} catch (FileNotFoundException e1) {
							} catch (IOException e1) {
							}
						
					}
					} 
				});
			// The label is the row number, a line break and the message without its first
			// character; only numbers from 1 to 999 fall into the branches below.
			TextView textView = new TextView(this);
			
			// message number in Persian digits (U+06F0 = 1776)
			if(i<10) 
				textView.setText((char)(i+1776)+" \n "+str.elementAt(i-1).substring(1, str.elementAt(i-1).length()));
			       else if (100>i & i>9)
			       {
			    // For i = 42 the string is "42", and each digit plus 1776 gives the Persian digits
			    // for 4 and 2.
			    String number=""+i;
				textView.setText((char)(Integer.parseInt(number.substring(0, 1))+1776)+""+(char)(Integer.parseInt(number.substring(1, 2))+1776)+" \n "+str.elementAt(i-1).substring(1, str.elementAt(i-1).length()));
			    }
			    else if(1000>i & i>99)
			         {
			    	 // Same for three digits: 305 gives the Persian digits 3, 0 and 5.
			    	 String number=""+i;
			    	 textView.setText((char)(Integer.parseInt(number.substring(0, 1))+1776)+""+(char)(Integer.parseInt(number.substring(1, 2))+1776)+(char)(Integer.parseInt(number.substring(2, 3))+1776)+" \n "+str.elementAt(i-1).substring(1, str.elementAt(i-1).length()));
			         }
			tl.addView(textView);
			textView.setPadding(2, 2, 5, 2);
			textView.setTextSize(MainActivity.magnify);
			textView.setTypeface(MainActivity.type);
			textView.setGravity(Gravity.RIGHT);
			
			// The copied text matches the shown message, without its first character and without
			// the row number.
			final String copy =str.elementAt(i-1).substring(1, str.elementAt(i-1).length());
			textView.setOnLongClickListener(new View.OnLongClickListener() {
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				public boolean onLongClick(View arg0) {
					  ClipboardManager clipboard = (ClipboardManager)
				getSystemService(Context.CLIPBOARD_SERVICE);
					  ClipData clip = ClipData.newPlainText("text label",copy);
					  clipboard.setPrimaryClip(clip);
					  Toast.makeText(Monasebat.this, "متن کپی شد", Toast.LENGTH_SHORT).show();
					  // Returning false leaves the long click unconsumed, so other long-click
					  // handling can still run.
					  return false;
					 }
			});
			
			// Each message adds three children to l: the text row, the button bar with the like
			// toggle first and share second, and a 5-pixel blue ruler.
			l.addView(tl);
			LinearLayout bl = new LinearLayout(this);
			bl.setOrientation(LinearLayout.HORIZONTAL);
			// Weight 1 on both buttons splits the bar evenly; these params replace the ones set on
			// the buttons earlier.
			LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			paramss.weight = 1;
			tb.setLayoutParams(paramss); 
			tb1.setLayoutParams(paramss);
			tb.setBackgroundResource(R.drawable.rounded_corner);
			tb1.setBackgroundResource(R.drawable.rounded_corner);
			
			bl.setPadding(0, 0, 1, 2);
			tb.setPadding(2, 0, 1, 0);
			bl.addView(tb1);
			bl.addView(tb);
			l.addView(bl);
			View ruler = new View(this);
			ruler.setBackgroundColor(Color.BLUE);
			l.addView(ruler , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
			tl.setOrientation(LinearLayout.VERTICAL);
		}
		sv.addView(l);
		
		b5.setOnClickListener(new View.OnClickListener(){ 
			public void onClick(View v) {
				// Half the list's size, measured at click time; a list 4000 pixels tall scrolls to
				// y = 2000, which puts the top of the viewport at the list's middle.
				final int x= l.getWidth()/2;
				final int y= l.getHeight()/2;
				
					final ScrollView sv = (ScrollView)findViewById(R.id.scrollView1);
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
		// Shared by all six toolbar buttons, so each takes an equal share of the row's spare
		// width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		final Drawable icon1 = getResources().getDrawable(R.drawable.back);
		final Drawable icon2 = getResources().getDrawable(R.drawable.settings);
		final Drawable icon3 = getResources().getDrawable(R.drawable.search);
		final Drawable icon4 = getResources().getDrawable(R.drawable.bottom);
		final Drawable icon5 = getResources().getDrawable(R.drawable.center_center);
		final Drawable icon6 = getResources().getDrawable(R.drawable.arrow_up);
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
			title.setText("مناسبتی");
			title.setTextColor(Color.BLUE);
			title.setPadding(0, 2, 0, 2);
			title.setTypeface(MainActivity.type);
			title.setTextSize(20);
			title.setGravity(Gravity.CENTER);
			
		
		lll.addView(sv);
		// LinearPayam and LinearPayamTitle belong to activity_payam, so these lookups must follow
		// the setContentView at the start of this method.
		LinearLayout payam=(LinearLayout)findViewById(R.id.LinearPayam);
		LinearLayout payamtitle=(LinearLayout)findViewById(R.id.LinearPayamTitle);
		payamtitle.addView(title);
		payamtitle.addView(ll);
		payam.addView(lll);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		optionsMenu=menu;
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Same as back: finishes and starts MainActivity instead of the default back behaviour.
	 */
	@Override 
	public void onBackPressed() {
		finish();
		Intent i = new Intent(Monasebat.this,MainActivity.class);
		startActivity(i);
		}
	
	/**
	 * Starts ChangeFont expecting a result with request code 1.
	 */
	public void changeFont(){
		Intent myIntent = new Intent(Monasebat.this, ChangeFont.class);
		Monasebat.this.startActivityForResult(myIntent, 1);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every listed id; action_settings is consumed with no action, and item4
		// runs Activity's default back behaviour, which finishes without starting MainActivity.
		switch (item.getItemId()) {
        case R.id.action_settings:
                break;
        case R.id.item1:
                changeFont();
                break;
        case R.id.item3:{
            Intent intent = new Intent(Monasebat.this,Magnify.class);
            startActivity(intent);
                break;
        }
        case R.id.item4:
            super.onBackPressed();
            break;
        case R.id.about:{
            Intent intent = new Intent(Monasebat.this,AboutUs.class);
            startActivity(intent);
                break;
        }
        default:
                return super.onOptionsItemSelected(item);
	}
	return true;
	}
	
	/**
	 * The View parameter matches the form a layout onClick handler needs; each handler passes its
	 * asset file and its own category number for bookmark keys.
	 */
	public void bedar(View v) throws IOException{
				showMessages("monasebat/13bedar.txt",14);
			
	}
	public void moalem(View v) throws IOException{
		showMessages("monasebat/moalem.txt",15);
	}
	public void student(View v) throws IOException{
		showMessages("monasebat/Student.txt",16); 
	
	}
	public void yalda(View v) throws IOException{
		showMessages("monasebat/yalda.txt",17);
	}
	public void charshanbe(View v) throws IOException{
		showMessages("monasebat/4shanbe.txt",34);
	}
	public void norooz(View v) throws IOException{
		showMessages("monasebat/norooz.txt",35);
	}
	
	
	/**
	 * Reads the whole asset into a buffer sized by available() and splits it at each '@', decoding
	 * with the platform charset. Text after the last '@' is not added, so "a@b@c" gives ["a",
	 * "b"]. If opening fails, buffer stays null and new String(buffer) throws.
	 */
	public Vector<String> stringManage(String adress)
	{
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
		Vector<String>str = new Vector<String>();
		int j = 0;
		// messages are separated by '@'
		for(int i = 0; i<str_data.length();i++)
		{
			if(chars[i]=='@')
			{
				str.add(str_data.substring(j, i)) ;
				j=i+1;
			}
		}
		return str;	
	}
	
	/**
	 * Hides the title bar, which must be requested before setContentView, and keeps the screen on
	 * while this activity is shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_monasebat);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
