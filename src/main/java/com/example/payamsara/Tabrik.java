/*
 * Shows greeting messages read from a bundled text asset, one scrolling list per category, with
 * share, copy and bookmark actions on each message. A category handler passes an asset path and a
 * section number to showMessages. showMessages splits the asset into messages with stringManage,
 * swaps in the message layout, and builds every row and the toolbar in code. Bookmarks live in the
 * private file bookmark.txt as space-terminated keys of the form section*index; they are read
 * while rows are built and rewritten when a bookmark button is toggled. Back navigation and the
 * options menu lead to other screens, and setting depends on onCreateOptionsMenu having stored the
 * menu first.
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

public class Tabrik extends Activity {
	/**
	 * Set only in onCreateOptionsMenu; setting calls performIdentifierAction on it, so it must be
	 * assigned before that toolbar button is pressed.
	 */
	Menu optionsMenu;
	/**
	 * Finishes this screen and starts MainActivity, the same path onBackPressed takes.
	 */
	public void back(View view) throws IOException{
		finish();
		Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent); 
	}
	/**
	 * Opens the options menu and then fires the settings item in code; onOptionsItemSelected
	 * handles action_settings by just returning true.
	 */
	public void setting(){
		openOptionsMenu(); 
		optionsMenu.performIdentifierAction(R.id.action_settings,
		0);
	}
	 /**
	  * Builds the whole list screen for one category. adress is an asset path passed to
	  * stringManage, and section is the number written into bookmark keys, so the same message
	  * index in different categories gets a distinct key.
	  */
	 public void showMessages(String adress,final int section){
		 	// Replaces the category layout; the LinearPayam, LinearPayamTitle and scrollView1
		 	// lookups below rely on this layout being current.
		 	setContentView(R.layout.activity_payam);
		 	final Vector<String> str = stringManage(adress);
	    	final LinearLayout ll=new LinearLayout(this);
	    	final ScrollView sv=new ScrollView(this);
	    	LinearLayout lll=new LinearLayout(this);
	    	// Toolbar buttons in the order they are added: back to categories, settings, search,
	    	// jump to bottom, jump to middle, jump to top.
	    	final ImageButton b1=new ImageButton(this),b2=new ImageButton(this),b3=new ImageButton(this),b4=new ImageButton(this),b5=new ImageButton(this),b6=new ImageButton(this);
	    	b1.setBackgroundResource(R.drawable.button_stop_select);
	    	b2.setBackgroundResource(R.drawable.button_stop_select);
	    	b3.setBackgroundResource(R.drawable.button_stop_select); 
	    	b4.setBackgroundResource(R.drawable.button_stop_select);
	    	b5.setBackgroundResource(R.drawable.button_stop_select);
	    	b6.setBackgroundResource(R.drawable.button_stop_select);
	    	b1.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	// Restores the category layout within the same activity instead of starting a
	            	// new screen.
	            	setContentView(R.layout.activity_tabrik);
	            	}
	        });
	    	b2.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            setting();
	            }
	        });
	    	b3.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	Intent i = new Intent (getApplicationContext(),Searching.class);
	            	startActivity(i);
	            }
	        });
	    	b4.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) { 
	            	// Scrolls scrollView1 of the current layout; post defers fullScroll until
	            	// pending layout passes have run, so it sees the final content height.
	            	final ScrollView sv=(ScrollView)findViewById(R.id.scrollView1);
	            	 sv.post(new Runnable() {
	     	            @Override
	     	            public void run() {
	     	            	 sv.fullScroll(ScrollView.FOCUS_DOWN);
	     	            }
	     	        });
	            	
	            }
	        });
	    	b6.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	final ScrollView sv=(ScrollView)findViewById(R.id.scrollView1);
	            	 sv.post(new Runnable() {
	     	            @Override
	     	            public void run() {
	     	            	 sv.fullScroll(ScrollView.FOCUS_UP);
	     	            }
	     	        });
	            }
	        });
	    	// Holds the message rows; right gravity keeps the right-to-left text against the right
	    	// edge.
	    	final LinearLayout l=new LinearLayout(this);
	    	l.setGravity(Gravity.RIGHT);
	    	// i runs from 1 to str.size() so it can be shown as the 1-based message number, while
	    	// str is indexed with i-1.
	    	for (int i = 1; i <str.size()+1; i++) {
	    		LinearLayout tl=new LinearLayout(this);
	    		Button tb = new Button(this);
		    	tb.setText(" ارسال به دوستان ");
		    	Drawable icon = getResources().getDrawable(R.drawable.email);
		    	tb.setCompoundDrawablesWithIntrinsicBounds( null , icon , null , null); 
		    	final Button tb1 = new Button(this);
		    	tb1.setText("این پیام را دوست دارم");
	    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	    		params.weight=1;
			 	tb.setLayoutParams(params);
			 	tb.setTypeface(MainActivity.type);
	    		tb1.setTypeface(MainActivity.type);
	    		tb1.setLayoutParams(params);
	    		tb1.setText("این پیام را دوست دارم");
	    	    tb1.setTag(1);
	    	    final Drawable icon2 = getResources().getDrawable(R.drawable.star2);
	    		final Drawable icon3 =  getResources().getDrawable(R.drawable.star1);
	    		FileInputStream fis = null;
	    		/////////////////////////////////////////////////check bookmark
	    		String book="";
	    		// book is rebuilt for every message by rereading the whole file. Lines are joined
	    		// without a separator, which works because keys are written on one line, each
	    		// ending in a space. A missing file lands in the catch and leaves book empty, so
	    		// every row starts unbookmarked.
	    		try
	    		{
	    		fis = openFileInput("bookmark.txt");
	    		BufferedReader reader = new BufferedReader(
	    		new InputStreamReader(fis));
	    		String line = null;
	    		while ((line = reader.readLine()) != null)
	    		{
	    			book+=line;
	    		}
	    		reader.close();
	    		} catch (IOException e)
	    		{
	    		e.printStackTrace();
	    		}
	    		// The key for the third message of section 18 is "18*2 "; the trailing space keeps
	    		// it from matching inside "18*21 ".
	    		if (!book.contains(section+"*"+(i-1)+" ")){
	    			tb1.setCompoundDrawablesWithIntrinsicBounds( null , icon2 , null , null);
	    		}else{
	    			tb1.setCompoundDrawablesWithIntrinsicBounds( null , icon3 , null , null); 
	    			tb1.setText("حذف از پیام های منتخب");
	    		}
			    
			     // Final copy of i for the listeners below, which run later and index str with
			     // k-1.
			     final int k=i;
			   	 tb.setOnClickListener(new View.OnClickListener() {
			   			public void onClick(View v) {
			   				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			       			sharingIntent.setType("text/plain");
			       			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			       			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, str.elementAt(k-1));
			       			startActivity(Intent.createChooser(sharingIntent, "روش به اشتراک گذاری را انتخاب کنید"));
			   		  }
			   	  });
			     tb1.setOnClickListener(new View.OnClickListener() {
			   			public void onClick(View v) {
			   				// The button's current label is the toggle state: the unbookmarked
			   				// label means add, and anything else means remove. The tag mirrors
			   				// this, with 1 for unbookmarked and 0 for bookmarked.
			   				if(tb1.getText().toString().equals("این پیام را دوست دارم")){
			   				FileOutputStream fos;
							try {
								// MODE_APPEND adds the key after the existing bookmarks and
								// creates the file if it is absent. Write errors are caught and
								// ignored, and the button then switches to the bookmarked look.
								fos = openFileOutput("bookmark.txt",Context.MODE_APPEND);
							OutputStreamWriter osw = new OutputStreamWriter(fos);     
							osw.write(section+"*"+(k-1)+" ");
							osw.close();
							fos.close();
							} catch (FileNotFoundException e) {
							} catch (IOException e) {
							}
							tb1.setCompoundDrawablesWithIntrinsicBounds( null , icon3 , null , null);
							tb1.setText("حذف از پیام های منتخب");
							tb1.setTag(0);
			   				}else{
			   					tb1.setText("این پیام را دوست دارم");
			   					tb1.setCompoundDrawablesWithIntrinsicBounds( null , icon2 , null , null);
			   					tb1.setTag(1);
			   					FileOutputStream fos;
								try {
									// Removal rewrites the file from what it holds now, so bookmarks
									// added after the list was built are kept.
									String m="", line;
									BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("bookmark.txt")));
									while ((line = reader.readLine()) != null)
										m+=line;
									reader.close();
									fos = openFileOutput("bookmark.txt",Context.MODE_PRIVATE);
								OutputStreamWriter osw = new OutputStreamWriter(fos);  
								// replace drops every occurrence of this message's key, and
								// opening with MODE_PRIVATE has already truncated the file before
								// the remaining keys are written back.
								String str=m.replace(section+"*"+(k-1)+" ", "");
								osw.write(str);
								osw.close();
								fos.close();
								} catch (FileNotFoundException e) {
								} catch (IOException e) {
								}
			   				}
			   		  }
			   	  });
			   	 final TextView textView = new TextView(this);
	    		// Prefixes the message with its number in Extended Arabic-Indic digits: char 1776
	    		// is U+06F0, so each decimal digit d becomes U+06F0+d. For i=12 the string "12"
	    		// becomes U+06F1 U+06F2. The three branches cover one-, two- and three-digit
	    		// numbers. substring(1, ...) drops the first character of each message.
	    		if(i<10){
	    			textView.setText((char) (i+1776)+" \n "+str.elementAt(i-1).substring(1, str.elementAt(i-1).length()));
	    		}
	    		else if(9<i&i<100){
	    			String s=""+i;
	    			textView.setText(""+((char) ((Integer.parseInt(s.substring(0,1)))+1776))+((char) ((Integer.parseInt(s.substring(1,2)))+1776))+" \n "+str.elementAt(i-1).substring(1, str.elementAt(i-1).length()));
	    		}	
	    		else if(99<i&i<1000){
	    			String s=""+i;
	    			textView.setText(""+((char) ((Integer.parseInt(s.substring(0,1)))+1776))+((char) ((Integer.parseInt(s.substring(1,2)))+1776))+((char) ((Integer.parseInt(s.substring(2,3)))+1776))+" \n "+str.elementAt(i-1).substring(1, str.elementAt(i-1).length()));
	    		}	
	    		tl.addView(textView);
	    		textView.setPadding(2, 2, 5, 2);
		    	textView.setTextSize(MainActivity.magnify);
		    	textView.setTypeface(MainActivity.type);
		    	textView.setGravity(Gravity.RIGHT);
		    	// The same text as displayed but without the number, so the clipboard gets only
		    	// the message.
		    	final String copy=str.elementAt(i-1).substring(1, str.elementAt(i-1).length());
		    	textView.setOnLongClickListener(new View.OnLongClickListener() {
					   // android.content.ClipboardManager and ClipData need API 11, which the
					   // annotation declares for this handler. Returning false reports the long
					   // click as not consumed.
					   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
					public boolean onLongClick(View v) {
						      ClipboardManager clipboard = (ClipboardManager) 
						      getSystemService(Context.CLIPBOARD_SERVICE);
						      ClipData clip = ClipData.newPlainText("text label",copy);
						      clipboard.setPrimaryClip(clip);
						   Toast.makeText(Tabrik.this, "متن کپی شد", Toast.LENGTH_SHORT).show();
						return false;
					   }
					  });
	    		// Each message adds three children to l: the text container, a button bar with the
	    		// bookmark button before the share button at equal weight, and a 5-pixel blue
	    		// ruler.
	    		l.addView(tl);
	    		LinearLayout bl=new LinearLayout(this);
    			bl.setOrientation(LinearLayout.HORIZONTAL);
    			LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
    			paramss.weight=1;
    			tb.setLayoutParams(paramss);
    			tb1.setLayoutParams(paramss); 
    			tb.setBackgroundResource(R.drawable.rounded_corner);
    			tb1.setBackgroundResource(R.drawable.rounded_corner);  
    			bl.setPadding(0, 0, 1, 2);
    			tb.setPadding(2,0, 1, 0);
    			bl.addView(tb1);
    			bl.addView(tb);
    			l.addView(bl);
    			View ruler=new View(this);
    			ruler.setBackgroundColor(Color.BLUE);
    			l.addView(ruler,new LayoutParams(LayoutParams.MATCH_PARENT, 5));
	    		
	    		tl.setOrientation(LinearLayout.VERTICAL);
	    	        	
			}
	    	sv.addView((l));
	    	
	    	// Takes half of l's width and height at click time, after layout, and scrolls
	    	// scrollView1 to that point once pending layout has run. For a list 4000 pixels tall
	    	// this targets y=2000.
	    	b5.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	int x=l.getWidth()/2,y=l.getHeight()/2;
	            	final ScrollView sv=(ScrollView)findViewById(R.id.scrollView1);
	            	 sv.post(new Runnable() {
	     	            @Override
	     	            public void run() {
	     	                // Scroll halfway into the content
	     	            	sv.scrollTo(x,y);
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
	    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    	params.weight=1;
	    	Drawable icon1 = getResources().getDrawable(R.drawable.back);
	    	Drawable icon2 = getResources().getDrawable(R.drawable.settings);
	    	Drawable icon3 =  getResources().getDrawable(R.drawable.search);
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
	    	final TextView title =new TextView(this);
	    	title.setText("تبریک");
	    	title.setTextColor(Color.BLUE);
	    	title.setPadding(0,2,0,2);
	    	title.setTypeface(MainActivity.type);
	    	title.setTextSize(20);
	    	title.setGravity(Gravity.CENTER);
	    	lll.addView(sv);
	    	// Both containers come from activity_payam, set at the top. The title and toolbar go
	    	// into the title container, and the scrolling list goes into the payam container.
	    	LinearLayout payam=(LinearLayout)findViewById(R.id.LinearPayam);
	    	LinearLayout payamtitle=(LinearLayout)findViewById(R.id.LinearPayamTitle);
	    	payamtitle.addView(title);
	    	payamtitle.addView(ll);
            payam.addView((lll));
	 }
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		optionsMenu=menu;
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Finishes this activity and starts MainActivity explicitly rather than returning through
		// the back stack.
		finish();
    	Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent); 
	}
	public void changeFont(){
    	Intent myIntent = new Intent(this,ChangeFont.class);
		// Starts ChangeFont for a result with request code 1.
		startActivityForResult(myIntent, 1);
    }
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// click stays true for items handled here; only unknown ids take the superclass's result.
		boolean click = true;
		switch (item.getItemId()) {
		case R.id.action_settings:
			break;
		case R.id.item1:
			changeFont();
			break;
		case R.id.item3:
			Intent intent = new Intent(this,Magnify.class);
			startActivity(intent);
			break;
		case R.id.item4:
			// super.onBackPressed bypasses this class's override, so it finishes without starting
			// MainActivity.
			super.onBackPressed();
			break;
		case R.id.about:
			Intent intent2 = new Intent(this,AboutUs.class);
	    	startActivity(intent2);
			break;
		default:
			click = super.onOptionsItemSelected(item);
			break;
		}

		return click;
	}
	/**
	 * Each category handler pairs an asset under tabrik/ with its section number. Changing a
	 * number leaves bookmarks already stored under the old key unmatched.
	 */
	public void madar(View view) throws IOException{
		showMessages("tabrik/"+"madar.txt",18);
	}
	public void pedar(View view) throws IOException{
		showMessages("tabrik/"+"pedar.txt",19);
	}
	public void zan(View view) throws IOException{
		showMessages("tabrik/"+"zan.txt",22);
	}
	public void tavalod(View view) throws IOException{
		showMessages("tabrik/"+"tavalod.txt",21);
	}
	public void ezdevaj(View view) throws IOException{
		showMessages("tabrik/"+"salgardeezdevaj.txt",20);
	}
	/**
	 * Reads the whole asset into a buffer sized by available() with a single read, decodes it with
	 * the platform default charset, and splits it at each '@'. Every '@' ends a message, so text
	 * after the last '@' is not returned. Example: "\nA@\nB@" gives ["\nA", "\nB"], which
	 * showMessages displays as A and B after dropping the first character.
	 */
	public Vector<String> stringManage(String adress){
  	  byte[] buffer = null;
  		InputStream is;
  		try {
  			is = getAssets().open(adress);
  			int size = is.available();
  			buffer = new byte[size];
  			is.read(buffer);
  			is.close();
  		} catch (IOException e) {
  			e.printStackTrace();
  		}

  		String str_data = new String(buffer);
  		char[] chars = str_data.toCharArray();
  		int j=0;
  		Vector<String> str=new Vector<String>();
  				for (int i=0; i< str_data.length() ; i++){
					
  					if (chars[i] == '@'){
  						str.add(str_data.substring(j,i));
  						j=i+1;
  					}
  				}
  				return str;
    }
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Must come before setContentView, since Android rejects window features requested
	        // after content is added.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);  //no title bar
	    	setContentView(R.layout.activity_tabrik);
	    	// Keeps the display on while this activity is in front.
	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
}
