/*
 * Shows a screen of twelve category handlers and, when one runs, replaces it with a scrolling list
 * built in code from an asset text file. Each tanzN handler passes an asset path and a section
 * number to showMessages, which splits the file on '@' through stringManage. For each entry it
 * adds a numbered text view and a row of buttons to share the entry or mark it as a favourite.
 * Favourites persist in the private file bookmark.txt as space-ended keys of the form
 * section*index; the file is read when each entry is built and rewritten by the toggle button. A
 * toolbar of six image buttons leads back to the category layout, to settings or search, or
 * scrolls the list.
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

public class Tanz extends Activity {

	/**
	 * Set by onCreateOptionsMenu and read by setting(); it stays null until the system has built
	 * the options menu.
	 */
	Menu optionsMenu;

	boolean font = false;

	/**
	 * Finishes this activity before starting MainActivity, so this screen is removed rather than
	 * kept under the new one; onBackPressed does the same.
	 */
	public void back(View view) throws IOException {

		this.finish();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);

	}


	/**
	 * Each tanzN handler pairs one asset file with the section number that prefixes its bookmark
	 * keys. The numbers are not consecutive (23 to 26, then 32, 36 and 38 to 43), so changing one
	 * leaves that section's saved keys unmatched.
	 */
	public void tanz1(View view) throws IOException {

		showMessages("tanz/sargarmi1.txt", 23);


	}

	public void tanz2(View view) throws IOException {


		showMessages("tanz/sargarmi2.txt", 24);


	}

	public void tanz3(View view) throws IOException {


		showMessages("tanz/sargarmi3.txt", 25);


	}

	public void tanz4(View view) throws IOException {


		showMessages("tanz/sargarmi4.txt", 26);


	}

	public void tanz5(View view) throws IOException {


		showMessages("tanz/sargarmi5.txt", 32);


	}

	public void tanz6(View view) throws IOException {


		showMessages("tanz/sargarmi6.txt", 36);


	}

	public void tanz7(View view) throws IOException {


		showMessages("tanz/sargarmi7.txt", 38);


	}

	public void tanz8(View view) throws IOException {


		showMessages("tanz/sargarmi8.txt", 39);


	}

	public void tanz9(View view) throws IOException {


		showMessages("tanz/sargarmi9.txt", 40);


	}

	public void tanz10(View view) throws IOException {


		showMessages("tanz/sargarmi10.txt", 41);


	}

	public void tanz11(View view) throws IOException {


		showMessages("tanz/sargarmi11.txt", 42);


	}

	public void tanz12(View view) throws IOException {


		showMessages("tanz/sargarmi12.txt", 43);


	}




	/**
	 * Opens the options menu and fires its action_settings item, which onOptionsItemSelected only
	 * answers with true. optionsMenu must already have been set by onCreateOptionsMenu.
	 */
	public void setting() {

		openOptionsMenu();
		optionsMenu.performIdentifierAction(R.id.action_settings, 0);
	}


/**
 * Builds the whole list screen in code for one asset file; section is baked into every bookmark
 * key that this call reads or writes.
 */
public void showMessages(String adress, final int section)
{
	
	// This must come before the findViewById calls at the end of this method, because LinearPayam
	// and LinearPayamTitle are looked up in this new layout; the activity_tanz view is discarded.
	setContentView(R.layout.activity_payam);
	
	
	final Vector<String> lines = stringManage(adress);
	

	// ll is the toolbar row, lll wraps the scroll view, and sv scrolls the column l that the loop
	// below fills.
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
	
	


// Restores the activity_tanz layout in place, discarding the list without finishing the activity.
OnClickListener listener1 = new OnClickListener() {

@Override
public void onClick(View view) {

	setContentView(R.layout.activity_tanz);

}
};

b1.setOnClickListener(listener1);


OnClickListener listener2 = new OnClickListener() {

@Override
public void onClick(View v) {

	setting();

}
};

b2.setOnClickListener(listener2);



// The search screen is started without finishing this activity.
OnClickListener listener3 = new OnClickListener() {

@Override
public void onClick(View v) {


Intent i = new Intent(getApplicationContext(), Searching.class);
startActivity(i);

}
};

b3.setOnClickListener(listener3);



OnClickListener listener4 = new OnClickListener() {

@Override
public void onClick(View v) {

// This looks up R.id.scrollView1 from the layout, not the ScrollView sv built in showMessages that
// holds the entries.
final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
sv.post(new Runnable(){
	public void run(){
		sv.fullScroll(ScrollView.FOCUS_DOWN);
		}
});

}
};

b4.setOnClickListener(listener4);

// Works like the bottom-scroll listener but jumps to the top; post queues the scroll on the UI
// thread instead of running it at once.
OnClickListener listener6 = new OnClickListener() {

	@Override
	public void onClick(View arg0) {
		final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
		sv.post(new Runnable(){
			public void run(){
				sv.fullScroll(ScrollView.FOCUS_UP);
				}
		});
		
	}
};
 
b6.setOnClickListener(listener6);

// l collects, for each entry, its text block, its button row and a divider, stacked vertically by
// the orientation set after the loop.
LinearLayout l = new LinearLayout(this);
l.setGravity(Gravity.RIGHT);
// i runs from 1 to lines.size(), so it doubles as the one-based number shown beside each entry;
// lines.elementAt and the bookmark keys use i-1.
for(int i = 1; i< lines.size() +1; i ++)
{   
	LinearLayout tl = new LinearLayout(this);
 

    Button tb = new Button(this);
    tb.setText(" ارسال به دوستان ");

	Drawable icon = getResources().getDrawable(R.drawable.email);

	tb.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);


	Button tb1 = new Button(this);
    tb1.setText("این پیام را دوست دارم");

    

    // Weight 1 on both buttons makes them split the row equally; paramss replaces these params
    // further down.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    params.weight = 1;
    tb.setLayoutParams(params);
    tb.setTypeface(MainActivity.type);
    tb1.setTypeface(MainActivity.type);
    tb1.setLayoutParams(params);
    


    
    
	tb1.setText("این پیام را دوست دارم");

    tb1.setTag(1);

	Drawable icon2 = getResources().getDrawable(R.drawable.star2);
	Drawable icon1 =getResources().getDrawable(R.drawable.star1);

		// The whole bookmark file is read again for every entry, with its lines joined without
		// separators. If the file does not exist yet, openFileInput throws FileNotFoundException,
		// which is caught as an IOException, so book1 stays empty and no entry shows as a
		// favourite.
		String book1 = "";
		String line;
		try {
			FileInputStream fis = openFileInput("bookmark.txt");
			BufferedReader r = new BufferedReader(new InputStreamReader(fis));
			while(  ( line= r.readLine())  != null)
			{
				book1 += line;
			}
			r.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}


		// A key is the section, '*', the zero-based index and a space; for example section 23,
		// third entry (i = 3) gives "23*2 ". The trailing space stops "23*1 " from matching inside
		// "23*12 ".
		if(!book1.contains( section + "*" + (i-1) + " ") )
		{
		tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null, null);
		}
		else
		{
	    tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null, null);
	    tb1.setText("حذف از پیام های منتخب");
		}
    
    


	// A copy of i that the listeners capture, since the changing loop variable cannot be used
	// inside an anonymous class.
	final int index = i;
	tb.setOnClickListener(new OnClickListener() {
	public void onClick(View v) {
	 
	// Shares the full entry, including the first character that the text view leaves out.
	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	sharingIntent.setType("text/plain");
	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,  lines.elementAt(index-1) );
	startActivity(Intent.createChooser(sharingIntent, "روش به اشتراک گذاری را انتخاب کنید"));

	}
	});

	  tb1.setOnClickListener(new OnClickListener() {
	    public void onClick(View v) {

	    	
	    	

	    	// The tag set beside the label is never used to decide.
	    	if (tb1.getText().toString().equals("این پیام را دوست دارم")) {


				//Saving Book Mark -- add
	    			FileOutputStream fos;
					try 
					{

							// MODE_APPEND creates the file if it is absent and adds the key at its
							// end.
							fos = openFileOutput("bookmark.txt",Context.MODE_APPEND);
						    OutputStreamWriter osw = new OutputStreamWriter(fos);
						    osw.write( section + "*" + (index-1) + " ");
						    osw.close();
						    fos.close();
		
					} 
					catch (FileNotFoundException e) 
					{
					} 
					catch (IOException e) 
					{
					}

						
	        // The label must change too, because the next click chooses its branch from this text.
	        tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon1, null, null);
	        
	        tb1.setText("حذف از پیام های منتخب");
	        tb1.setTag(0);

	    	}
	    	else
	    	{
	    		

		        tb1.setText("این پیام را دوست دارم");
				tb1.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null, null);

	    		tb1.setTag(1);

				//Saving Book Mark -- remove
    			FileOutputStream fos;
				try 
				{

						// The file is read again, then replaced by what it holds now with
						// every occurrence of this entry's key removed.
						String s1 = "", line;
						// Reads what the file holds now, not the book1 snapshot taken when the
						// list was built, so keys saved since by other entries' buttons survive
						// the rewrite.
						BufferedReader r = new BufferedReader(new InputStreamReader(openFileInput("bookmark.txt")));
						while(  ( line= r.readLine())  != null)
							s1 += line;
						r.close();
						// MODE_PRIVATE truncates the file, so the whole filtered text has to be
						// written back.
						fos = openFileOutput("bookmark.txt",Context.MODE_PRIVATE);
					    OutputStreamWriter osw = new OutputStreamWriter(fos);
					    osw.write(s1.replace(section + "*" + (index-1) + " " ,""));
					    osw.close();
					    fos.close();
	
				} 
				catch (FileNotFoundException e) 
				{
				} 
				catch (IOException e) 
				{
				}
	    		
	    		
	    	}
	    }
	});


    
 
    // The number is written digit by digit as the character 1776 + digit. For example, i = 12
    // becomes the string "12" and then chars 1777 and 1778, followed by a newline and the entry
    // without its first character. An entry numbered 1000 or higher gets no text at all.
    final TextView textView = new TextView(this);
    if (i<10) {    	
    	textView.setText((char)(1776 + i) + " \n " + lines.elementAt(i-1).substring(1, lines.elementAt(i-1).length()) );
}
    else if (9<i & i<100) 
    {
    	
    	String s = "" + i ;    
    	
    	textView.setText((char) (1776+Integer.parseInt(s.substring(0, 1) )) + "" + (char) (1776+Integer.parseInt(s.substring(1, 2))) + " \n " + lines.elementAt(i-1).substring(1, lines.elementAt(i-1).length()));
    }
    else if (99<i & i<1000) 
    {
    	
    	String s = "" + i ;    	

    	textView.setText((char) (1776+Integer.parseInt(s.substring(0, 1) )) + "" + (char) (1776+Integer.parseInt(s.substring(1, 2))) + "" + (char) (1776+Integer.parseInt(s.substring(2, 3))) + " \n " + lines.elementAt(i-1).substring(1, lines.elementAt(i-1).length()));
    }	
    
    tl.addView(textView);


    textView.setPadding(2, 2, 5, 2);
    textView.setTextSize(MainActivity.magnify);
	textView.setTypeface(MainActivity.type);
    textView.setGravity(Gravity.RIGHT);

    // A long press copies the same trimmed text that the view shows.
    final String copy = lines.elementAt(i-1).substring(1, lines.elementAt(i-1).length());

    // Returning false leaves the long press unconsumed, so other long-click handling may still
    // run.
    textView.setOnLongClickListener(new OnLongClickListener() {   //longclick for copying text
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public boolean onLongClick(View view) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text label",copy);
                clipboard.setPrimaryClip(clip);
		   Toast.makeText(Tanz.this, "متن کپی شد", Toast.LENGTH_SHORT).show();
		   return false;
        }
	});

    l.addView(tl);

    // The row holds the favourite button first and the share button second; paramss gives each of
    // them weight 1 again.
    LinearLayout bl = new LinearLayout(this);
    bl.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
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

    // A 5-pixel blue divider spanning the full width closes each entry.
    View ruler = new View(this);
    ruler.setBackgroundColor(Color.BLUE);
    l.addView(ruler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));

    
    
    
    tl.setOrientation(LinearLayout.VERTICAL);

   
    
}

sv.addView(l);

// Reads l's size at click time, after layout, so y is half the column's real height and the list
// lands about midway.
OnClickListener listener5 = new OnClickListener() {

@Override
public void onClick(View arg0) {

final int x = l.getWidth() / 2;
final int y = l.getHeight() / 2;


final ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
sv.post(new Runnable(){
	public void run(){
		sv.scrollTo(x, y);
		}
});




}
};

b5.setOnClickListener(listener5);




lll.setOrientation(LinearLayout.VERTICAL);
l.setOrientation(LinearLayout.VERTICAL);
ll.setOrientation(LinearLayout.HORIZONTAL);
ll.addView(b1);
ll.addView(b2);
ll.addView(b3);
ll.addView(b4);
ll.addView(b5);
ll.addView(b6);


// One WRAP_CONTENT params object with weight 1 is shared by all six toolbar buttons, spreading
// them evenly across the row.
LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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
title.setText("خنده دار و سرکاری");
title.setTextColor(Color.BLUE);
title.setPadding(0, 2, 0, 2);
title.setTypeface(MainActivity.type);
title.setTextSize(20);
title.setGravity(Gravity.CENTER);


lll.addView(sv);


// Both containers belong to activity_payam, set at the start of this method; the title and toolbar
// go into one and the scrolling list into the other.
LinearLayout payam = (LinearLayout) findViewById(R.id.LinearPayam);
LinearLayout payamtitle = (LinearLayout) findViewById(R.id.LinearPayamTitle);

	payamtitle.addView(title);
	payamtitle.addView(ll);
	payam.addView(lll);


}

/**
 * Keeps the menu so that setting() can fire an item on it later.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	optionsMenu = menu;
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
}

@Override
public void onBackPressed() {


	this.finish();
	Intent intent = new Intent(this, MainActivity.class);
	startActivity(intent);

}

public void changeFont() {

	Intent myIntent = new Intent(this, ChangeFont.class);
	startActivityForResult(myIntent, 1);

}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle item selection
	switch (item.getItemId()) {
	case R.id.action_settings:
		return true;

	case R.id.item1:
		changeFont();
		return	true;
		
	case R.id.item3: {
		
		Intent intent = new Intent(this, Magnify.class);
		startActivity(intent);
		return true;
	}
		
	// Calls Activity's own onBackPressed and skips the override in this class, so the activity
	// closes without starting MainActivity.
	case R.id.item4: {
		
		super.onBackPressed();

		return true;
	}
	
	case R.id.about: {
		
		Intent intent = new Intent(this, AboutUs.class);
		startActivity(intent);
		return true;
	}
	default:
		return super.onOptionsItemSelected(item);
	}
}

/**
 * Reads the whole asset into one buffer sized by available() and decodes it with the platform
 * default charset. Each '@' ends an entry: "a@b@c" yields ["a", "b"], so text after the last '@'
 * is dropped and a file with no '@' gives an empty list. An IOException is only printed.
 */
public Vector<String> stringManage(String adress)
{
	byte[] buffer = null;
    InputStream is;
	try {
 	    is = getAssets().open(adress );
		int size = is.available();
	     buffer = new byte[size];

	    is.read(buffer);
	    is.close();
	} catch (IOException e1) {
		e1.printStackTrace();
	}
 
 
    String str_data  = new String(buffer);

 
    char[] chars = str_data.toCharArray();


Vector<String> lines = new Vector<String>();
int j = 0;
for (int i = 0; i < str_data.length(); i++) {
	if (chars[i] == '@')
	{

 
		lines.add(str_data.substring(j, i));
		
		j = i+1;
	}
	}


return lines;

}



/**
 * Android requires window features to be requested before content is added, so the no-title
 * request precedes setContentView. FLAG_KEEP_SCREEN_ON keeps the display awake while this window
 * is visible.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_tanz);
	
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
}
	}
