/*
 * Shows a menu of message categories and, for the chosen category, a scrolling list of messages
 * read from an asset text file. Each category handler passes an asset path and a category number
 * to showMessages. showMessages splits the file into messages with stringManage and builds each
 * entry with a number label, a share button and a like button. Likes are stored as tokens in the
 * app-private file bookmark.txt. The options menu object is captured in onCreateOptionsMenu and
 * later reused by setting().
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
import android.util.TypedValue;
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

public class Mazhabi extends Activity{
	/**
	 * Assigned only in onCreateOptionsMenu; setting() dereferences it, so it relies on the menu
	 * having been created before the settings button is pressed.
	 */
	Menu optionsMenu;

	/**
	 * Returns to MainActivity the same way onBackPressed does: this activity is finished and a new
	 * MainActivity is started.
	 */
	public void back(View v) throws IOException	{
		finish();
		Intent myIntent = new Intent(this, MainActivity.class);
		this.startActivity(myIntent);
}
	/**
	 * Opens the options menu and then performs the settings item, which onOptionsItemSelected
	 * consumes without further action.
	 */
	public void setting(){
		     openOptionsMenu();
		     optionsMenu.performIdentifierAction(R.id.action_settings,0);
	}
	/**
	 * Replaces the content with activity_payam and fills it; n is the category number that goes
	 * into every bookmark token built below.
	 */
	public void showMessages(String adress,final int n){
		setContentView(R.layout.activity_payam);
		final Vector<String> str=stringManage(adress);
		final LinearLayout ll=new LinearLayout(this);
		final ScrollView sv=new ScrollView(this);
		final LinearLayout lll=new LinearLayout(this);
		ImageButton b1=new ImageButton(this);
		ImageButton b2=new ImageButton(this);
		ImageButton b3=new ImageButton(this);
		final ImageButton b4=new ImageButton(this);
		ImageButton b5=new ImageButton(this);
		ImageButton b6=new ImageButton(this);
		b1.setBackgroundResource(R.drawable.button_stop_select);
		b2.setBackgroundResource(R.drawable.button_stop_select);
		b3.setBackgroundResource(R.drawable.button_stop_select);
		b4.setBackgroundResource(R.drawable.button_stop_select);
		b5.setBackgroundResource(R.drawable.button_stop_select);
		b6.setBackgroundResource(R.drawable.button_stop_select);
		// Restores the category layout, so the menu views are inflated again from XML.
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setContentView(R.layout.activity_mazhabi);
			}
		});
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setting();
			}
		});
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(),Searching.class);
				startActivity(i);
			}
		});
		// This handler and the up-scroll one look up the layout's scrollView1, not the locally
		// created sv, and post the scroll so it runs after pending layout.
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
		        sv.post(new Runnable() {
		        	public void run() {
		                sv.fullScroll(View.FOCUS_DOWN);
		        	}				
		        });
			}
		});
		b6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
		        sv.post(new Runnable() {
		        	public void run() {
		                sv.fullScroll(View.FOCUS_UP);
		        	}				
		        });
			}
		});
		final LinearLayout l=new LinearLayout(this);
		l.setGravity(Gravity.RIGHT);
		// i is the 1-based display number; the message itself is str element i-1.
		for(int i=1;i<str.size()+1;i++){
			final LinearLayout tl=new LinearLayout(this);
			Button tb=new Button(this);
			tb.setText(" ارسال به دوستان ");
			Drawable icon = getResources().getDrawable(R.drawable.email);
			tb.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			final Button tb1=new Button(this);
			tb1.setText("این پیام را دوست دارم");
			LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.weight=1;
			tb.setLayoutParams(params);
			tb.setTypeface(MainActivity.type);
			tb1.setTypeface(MainActivity.type);
			tb1.setLayoutParams(params);
			tb1.setText("این پیام را دوست دارم");
			tb1.setTag(1);
			final Drawable icon2 = getResources().getDrawable(R.drawable.star2);
			final Drawable icon1 = getResources().getDrawable(R.drawable.star1);
			final String s1;
			// Builds the like token: two-digit category, '*', zero-based index, trailing space;
			// e.g. n=4, i=3 gives "04*2 ". The padding and space keep "4*1 " from matching inside
			// "14*1 " or "04*12 ".
			if(n<10)
				s1="0"+n+"*"+(i-1)+" ";
			else
				s1=n+"*"+(i-1)+" ";
			String book1 = "";
	        try {
	                // Reads the whole bookmark file again for every message, joining lines without
	                // separators. If it does not exist yet, the FileNotFoundException is caught as
	                // an IOException and book1 stays empty, so every message shows as not liked.
	                FileInputStream fis = openFileInput("bookmark.txt");
	                BufferedReader r = new BufferedReader(new InputStreamReader(fis));
	                while (true) {
	                        String line = r.readLine();
	                        if(line!=null)
	                        	book1+=line;
	                        else
	                        	break;
	                }
	                r.close();
	        } catch (IOException e) {
	                e.printStackTrace();
	        }
	        // The like state is taken from the file as read while the list is built. Later toggles
	        // of other messages do not update book1.
	        if(!book1.contains(s1))
	        	tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null, null);
	        else{
	        	tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null, null);
	        	tb1.setText("حذف از پیام های منتخب");
	        }
	        // k copies the loop counter so the listeners below can capture it.
	        final int k=i;
			tb.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					// Shares the full message string, including the first character that the
					// on-screen text drops.
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, str.elementAt(k-1));
					startActivity(Intent.createChooser(sharingIntent,"روش به اشتراک گذاری را انتخاب کنید"));
				}
			});
			tb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The liked or unliked state is read from the button text, so both branches must
				// keep the text and the icon in step.
				if(tb1.getText().toString().equals("این پیام را دوست دارم")){
					tb1.setText("حذف از پیام های منتخب");
					tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null, null);
					tb1.setTag(0);
					try {
						// MODE_APPEND adds the token to the end of the file; write failures are
						// ignored and the button keeps its new state anyway.
						FileOutputStream fos = openFileOutput("bookmark.txt", MODE_APPEND);
						OutputStreamWriter osw = new OutputStreamWriter(fos);
						osw.write(s1);
						osw.close();
						fos.close();
					} catch (FileNotFoundException e) {
					} catch (IOException e) {}
				}
				else{
					tb1.setText("این پیام را دوست دارم");
					tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null, null);
					tb1.setTag(1);
					try {
			            // Removal rewrites the whole file from what it holds now, so likes added
			            // since the list was built are kept.
			            String now = "", line;
			            BufferedReader r = new BufferedReader(new InputStreamReader(openFileInput("bookmark.txt")));
			            while((line = r.readLine()) != null)
			            	now+=line;
			            r.close();
			            // MODE_PRIVATE truncates the file before the filtered text is written;
			            // replace removes every copy of the token.
			            FileOutputStream fos  = openFileOutput("bookmark.txt", MODE_PRIVATE);
			            OutputStreamWriter osw = new OutputStreamWriter(fos);
			            osw.write(now.replace(s1,""));
			            osw.close();
			            fos.close();
			    } catch (FileNotFoundException e) {
			    } catch (IOException e) {}
				}	
			}
		});				final TextView textView=new TextView(this);
		// 1776 is U+06F0, the Persian digit zero
		if(i<10){
		// Single digit, e.g. i=7 becomes char 1783. Every branch drops the message's first
		// character, so each message needs at least one character.
		textView.setText((char)(i+1776)+" \n "+str.elementAt(i-1).substring(1,str.elementAt(i-1).length()));
		}else{
		// Two digits are converted one by one, e.g. 42 gives 1780 and 1778; the hundreds branch
		// does the same with three. Only numbers below 1000 get a label.
		if(9<i&i<100){
			String s2=""+i;
			textView.setText((char)(Integer.parseInt(s2.substring(0,1))+1776)+""+(char)(Integer.parseInt(s2.substring(1,2))+1776)+" \n "+str.elementAt(i-1).substring(1,str.elementAt(i-1).length()));
		}
		if(99<i&i<1000){
			String s2=""+i;
			textView.setText((char)(Integer.parseInt(s2.substring(0,1))+1776)+""+(char)(Integer.parseInt(s2.substring(1,2))+1776)+""+(char)(Integer.parseInt(s2.substring(2,3))+1776)+" \n "+str.elementAt(i-1).substring(1,str.elementAt(i-1).length()));

	}
		}
			tl.addView(textView);	
			textView.setPadding(2, 2, 5, 2);
			textView.setTextSize(MainActivity.magnify);
			textView.setTypeface(MainActivity.type);
			textView.setGravity(Gravity.RIGHT);
			// The clipboard text matches the displayed message without its number label.
			final String copy=str.elementAt(i-1).substring(1,str.elementAt(i-1).length());
			textView.setOnLongClickListener(new View.OnLongClickListener() {
				// ClipboardManager with ClipData needs API 11, hence the target annotation;
				// returning false leaves the long click unconsumed.
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				@Override
				public boolean onLongClick(final View v) {
					ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
					ClipData clip = ClipData.newPlainText("text label",copy); 
					clipboard.setPrimaryClip(clip);
					Toast.makeText(Mazhabi.this, "متن کپی شد", Toast.LENGTH_SHORT).show();
				return false;
			}
			});
		l.addView(tl);
		LinearLayout bl=new LinearLayout(this);
		bl.setOrientation(LinearLayout.HORIZONTAL);
		// Replaces the params set earlier; both buttons share one weight-1 LayoutParams, so they
		// split the row equally.
		LinearLayout.LayoutParams paramss =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		paramss.weight=1;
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
		// A 5-pixel blue divider closes each entry.
		l.addView(ruler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 5));
			tl.setOrientation(LinearLayout.VERTICAL);
		}
		sv.addView(l);
		b5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size is read when the button is clicked, after layout; e.g. content 4000 px
				// tall scrolls to y=2000, which puts the top of the viewport at the middle of the
				// list.
				final int x=l.getWidth()/2;
				final int y=l.getHeight()/2;
				final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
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
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.weight=1;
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
		TextView title=new TextView(this);
		title.setText("مذهبی");
		title.setTextColor(Color.BLUE);
		title.setPadding(0, 2, 0, 2);
		title.setTypeface(MainActivity.type);
		title .setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		title.setGravity(Gravity.CENTER);
		lll.addView(sv);
		// Both containers come from activity_payam, so the setContentView at the start of this
		// method must run first; the title and toolbar go into the title container and the scroll
		// content into the main one.
		LinearLayout payam=(LinearLayout)findViewById(R.id.LinearPayam);
		LinearLayout payamtitle=(LinearLayout)findViewById(R.id.LinearPayamTitle);
		payamtitle.addView(title);
		payamtitle.addView(ll);
		payam.addView(lll);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Kept so setting() can trigger a menu item programmatically.
	    optionsMenu = menu;
	    getMenuInflater().inflate(R.menu.main, menu);
	    return true;
	}
	/**
	 * Instead of returning to whatever started this activity, it always opens a new MainActivity
	 * after finishing.
	 */
	public void onBackPressed() {
		finish();
		Intent myIntent = new Intent(this, MainActivity.class);
		this.startActivity(myIntent);
	}
	public void changeFont(){
		Intent myIntent = new Intent(this, ChangeFont.class);
		// Starts the font screen with request code 1.
		startActivityForResult(myIntent, 1);
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_settings:
            return true;
        case R.id.item1:
        	changeFont();
            return true;
        case R.id.item3:
        	Intent i=new Intent(Mazhabi.this, Magnify.class);
			startActivity(i);
		return true;
		case R.id.item4:
			// Calls the framework back behaviour directly, which finishes without starting
			// MainActivity, unlike the onBackPressed override above.
			super.onBackPressed();
		return true;
		case R.id.about:
			Intent j=new Intent(Mazhabi.this, AboutUs.class);
			startActivity(j);
		return true;
        default:
            return super.onOptionsItemSelected(item);
        }
	}
	/**
	 * Each category passes its own number from 4 to 13; changing a number would detach likes
	 * already saved under the old tokens.
	 */
	public void zaman(View v)throws IOException {
		showMessages("mazhabi/emame zaman.txt",4);
	}
	public void hossein(View v)throws IOException {
		showMessages("mazhabi/hossein.txt",5);
	}
	public void mabas(View v)throws IOException {
		showMessages("mazhabi/mabAs.txt",6);
	}
	public void moharam(View v)throws IOException {
		showMessages("mazhabi/moharam.txt",7);
	}
	public void ramezantabrik(View v)throws IOException {
		showMessages("mazhabi/ramezan tabrik.txt",8);
	}
	public void ramezantanz(View v)throws IOException {
		showMessages("mazhabi/ramezan tanz2.txt",9);
	}
	public void shaban(View v)throws IOException {
		showMessages("mazhabi/shAbanie Eid.txt",10);
	}	
	public void askari(View v)throws IOException {
		showMessages("mazhabi/vehasanasgari.txt",11);
	}
	public void javad(View v)throws IOException {
		showMessages("mazhabi/vejavad.txt",12);
	}
	public void bagher(View v)throws IOException {
		showMessages("mazhabi/vemohamadbagher.txt",13);
	}
	/**
	 * Returns the messages in file order: each one is the text before a '@', so "a@b@c" gives
	 * ["a", "b"] and text after the last '@' is discarded.
	 */
	public Vector<String> stringManage(String adress){
		byte[] buffer=null;
	    try{
	         InputStream is = getAssets().open(adress);
	         // The whole asset is read in one call, sized by available(), and decoded with the
	         // platform default charset.
	         int size = is.available();
	         buffer = new byte[size];
	         is.read(buffer);
	         is.close();
	    } catch (IOException e){
	         e.printStackTrace();
	     }
	    String str_data = new String(buffer);
	    char[] chars = str_data.toCharArray();
	    Vector<String> str=new Vector<String>();
	    int j = 0;
	    for(int i = 0;i < str_data.length(); i++){
	    	if(chars[i]=='@'){
	    		str.add(str_data.substring(j,i));
				j=i+1;
	    	}
	    }
	    return str;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView; the screen is also kept on
		// while this activity is shown.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mazhabi);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
