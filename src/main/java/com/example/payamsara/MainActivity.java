/*
 * Runs the start screen: onCreate sets up the layout, loads a shared typeface, seeds a bookmark
 * file and shows one-time prompts, while the button handlers open the section activities.
 * createNotification may start MyTask, which probes the connection and then downloads a text;
 * onPostExecute stores it in newAdress. A Handler poll then calls createNotification again, which
 * parses newAdress and posts a notification when the named package is not installed. newAdress is
 * the state these steps share, and it is reset to null only after a text containing '@' has been
 * parsed. The options menu and the back key provide the remaining actions.
 */
package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class MainActivity extends Activity
{

	private static final int MY_NOTIFICATION_ID=1;
	/**
	 * Null until MyTask finishes; it then holds the downloaded text, or an empty string when the
	 * connection probe failed.
	 */
	private String newAdress;
	private Notification myNotification;
	private NotificationManager notificationManager;
	/**
	 * Held statically, so the typeface loaded in onCreate is shared across the process and
	 * outlives this instance.
	 */
	public static Typeface type;
	public static int magnify = 20;
	/**
	 * Called twice in the normal flow: from onCreate, where it only starts the fetch because the
	 * result is not ready yet, and from the poll in task, where it parses the result.
	 */
	private void createNotification()
	{
		SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = date.format(new Date());
		// The fetch starts only if the stored "checkNewApp" value is below today's day of the
		// month; for a date of "07-03-…" the day is 7, and the default of -10 lets the check pass
		// on every day.
		if(newAdress == null && isNetworkAvailable() && getSharedPreferences("shared", MODE_PRIVATE).getInt("checkNewApp", -10) < Integer.parseInt(currentDate.substring(0, 2)))
		{
			try
			{
				task();
			}
			catch(Exception e)
			{
				new MyTask().cancel(true);
			}
		}
		// expected format: address*title#text@package
		if(newAdress != null && newAdress.contains("@"))
		{
			String notificationTitle = newAdress.substring(newAdress.indexOf("*") + 1, newAdress.indexOf("#"));
			
			String notificationText = newAdress.substring(newAdress.indexOf("#") + 1, newAdress.indexOf("@"));
	
			String notificatinAdress = newAdress.substring(0, newAdress.indexOf("*")); 
	        
			if(!isPackageInstalled(newAdress.substring(newAdress.indexOf("@") +1), this))
			{
				new MyNotification(this, notificationTitle, notificationText,notificatinAdress);
			}
			
			// Resetting to null lets a later call fetch again; a text without '@' is left in
			// place, which also blocks another fetch.
			newAdress = null;
		}
	}
	/**
	 * Returns true only when an HTTP request gets status 200 and connects within 1500 ms; it
	 * returns false with no network or on any IOException. It blocks, so it is called from
	 * MyTask's background thread.
	 */
	public boolean hasActiveInternetConnection(Context context)
	{
		boolean out=false;
	    if(isNetworkAvailable())
	    {
	        try
	        {
	            HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
	            urlc.setRequestProperty("User-Agent", "Test");
	            urlc.setRequestProperty("Connection", "close");
	            urlc.setConnectTimeout(1500);
	            urlc.connect();
	            out = (urlc.getResponseCode() == 200);
	            urlc.disconnect();
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
	    }
	    else
	    	System.out.println("connection");
	    return out;
	}
	/**
	 * Reports only whether the platform has a connected network, not whether the internet can be
	 * reached; hasActiveInternetConnection checks that.
	 */
	private boolean isNetworkAvailable()
	{
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * The lookup throws NameNotFoundException for an unknown package, which is turned into false.
	 */
	private boolean isPackageInstalled(String packagename, Context context)
	{
	    PackageManager pm = context.getPackageManager();
	    try
	    {
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e)
	    {
	        return false;
	    }
	}
	/**
	 * Checks the network again because it can be called on its own; the Handler is created on the
	 * UI thread, so the poll runs there too.
	 */
	private void task()
	{
		if(isNetworkAvailable())
		{
			try
			{
				new MyTask().execute();
			}
			catch(Exception exx)
			{
				new MyTask().cancel(true);
			}
			final Handler h = new Handler();
			// The result of MyTask arrives asynchronously, so it is looked for every second until
			// it is set, without starting another fetch, and then createNotification runs again to
			// pick up newAdress. The looking stops when this activity finishes.
			h.postDelayed(new Runnable()
			{
	            	
				public void run()
				{
					if(newAdress != null)
						createNotification();
					else if(!isFinishing())
						h.postDelayed(this, 1000);
	            }
	        }, 1000);
		}
	}
	public void exit(View v) throws IOException
	{
		finish();
	}
	/**
	 * Like most section handlers, this one finishes MainActivity after starting the target, so
	 * back from the section does not return here; opinion, about and searchh keep it open.
	 */
	public void asheghane(View v) throws IOException
	{
		Intent i = new Intent(this,Asheghane.class);
		startActivity(i);
		finish();
	}
	public void opinion(View v) throws IOException
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/afm.niafara.payamsara/?l=fa"));
		startActivity(browserIntent);
	}
	public void about(View v) throws IOException
	{
		Intent i = new Intent(MainActivity.this,AboutUs.class);
		startActivity(i);
	}
	/**
	 * The listener is attached after the dialog is built and works through it; a pick opens the
	 * matching store page in a browser and leaves the dialog open.
	 */
	public void product(View v) throws IOException
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("محصولات دیگر ما :");

    	ListView modeList = new ListView(this);
    	String[] stringArray = new String[] {"پیام .... دان (بانک جامع پیامک)", "شهر موزیک", "طالع نشان"};
    	ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_2,
    	android.R.id.text1, stringArray);
    	modeList.setAdapter(modeAdapter);

    	builder.setView(modeList);
    	final Dialog dialog = builder.create();

    	modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Positions follow stringArray: 0, 1 and 2 each open one product page, and any
				// other position does nothing.
				if(position == 0 )
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.niafara.holder.message/?l=fa"));
					startActivity(browserIntent);
				}
				else if(position == 1)
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/afm.niafara.bestringtone/?l=fa"));
					startActivity(browserIntent);
				}
				else if(position == 2)
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.niafara.talebini/?l=fa"));
					startActivity(browserIntent);
				}
			}
		});
    	
    	dialog.show();
	}
	public void tabrik(View v) throws IOException
	{
		Intent i =new Intent(this,Tabrik.class);
		startActivity(i);
		finish();
	}
	public void tike(View v) throws IOException
	{
		Intent i =new Intent(this,Tike.class);
		startActivity(i);
		finish();
	}
	public void nimeshab(View v) throws IOException
	{
		Intent i =new Intent(this,Nime_Shab.class);
		startActivity(i);
		finish();
	}
	public void falsafi(View v) throws IOException
	{
		Intent i =new Intent(this,Falsafi.class);
		startActivity(i);
		finish();
	}
	public void mazhabi(View v) throws IOException
	{
		Intent i =new Intent(this,Mazhabi.class);
		startActivity(i);
		finish();
	}
	public void monasebat(View v) throws IOException
	{
		Intent i =new Intent(this,Monasebat.class);
		startActivity(i);
		finish();
	}
	public void searchh(View v) throws IOException
	{
		Intent i =new Intent(this,Searching.class);
		startActivity(i);
	}
	String bookmark = null;
	public void bookmarkFunc(View v) throws IOException
	{
		Intent i =new Intent(this,Bookmark.class);
		startActivity(i);
		finish();
	}
	/**
	 * Reads the whole asset into one buffer, sized by available(), and splits it on '@'. If the
	 * open fails, buffer stays null and the String constructor throws.
	 */
	public Vector<String> stringManage(String adress)
	{
		// opening text file from assets folder
		byte[] buffer = null;
		try
		{
			InputStream is = getAssets().open(adress);
		    int size = is.available();
		    buffer = new byte[size];
		    is.read(buffer);
		    is.close();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		String str_data = new String(buffer);
	    char[] chars = str_data.toCharArray();
		// converting string line to char array to be able to compare each character
		Vector<String> parts1 = new Vector<String>();
		int j=0;
		// parts1 is vector to keep each part of string. each paragraph is separated by @
		for(int i=0;i<str_data.length();i++)
		{
			if(chars[i] == '@')
			{
				parts1.add(str_data.substring(j, i));
				j=i +1;
			}
		}
		return parts1;
	}
	/**
	 * Loads the remote text off the UI thread; the result reaches MainActivity only through
	 * onPostExecute.
	 */
	private class MyTask extends AsyncTask<Void, Void, Void>
	{
	    // stays empty when the probe fails, so the wait for a result ends
	    String textResult = "";
	    @Override
	    protected Void doInBackground(Void... params)
	    {
	    	// Without a confirmed connection, no download is tried and textResult keeps its
	    	// initial value.
	    	if(hasActiveInternetConnection(MainActivity.this))
	    	{
				try
				{
				    URL textUrl = new URL("https://apps.example/apk/afm.niafara.newapp.txt");
				    BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()));
				    String stringText = "", stringTextPart = null;
				    
				      while((stringTextPart = bufferReader.readLine()) != null)
				      {
				    	  // readLine strips line breaks, so a text spread over several lines is
				    	  // joined into one string before parsing.
				    	  stringText += stringTextPart;
				      }
				      bufferReader.close();
				      textResult = stringText;
				}
				catch (MalformedURLException e)
				{
				        e.printStackTrace();
				        textResult = e.toString();
				}
				catch (IOException e)
				{
				        e.printStackTrace();
				        textResult = e.toString();
				}
	    	}
			
				
	         return null;
	     }

	     @Override
	     protected void onPostExecute(Void result)
	     {

	         // Runs on the UI thread after doInBackground, which makes the value visible to the
	         // one-second poll started in task.
	         newAdress = textResult;
	         super.onPostExecute(result);
	   }
	}
	/**
	 * Relies on optionsMenu having been set by onCreateOptionsMenu; the settings item it triggers
	 * just returns true in onOptionsItemSelected.
	 */
	public void Setings(View v) throws IOException
	{
		openOptionsMenu();
		optionsMenu.performIdentifierAction(R.id.action_settings, 0);
	}
	public void tanz(View v) throws IOException
	{
		Intent i =new Intent(this,Tanz.class);
		startActivity(i);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Runs before type is assigned, so anything it starts must not rely on the typeface.
		createNotification();
		type = Typeface.createFromAsset(getAssets(), "BHOMA.TTF");
		File file = getFilesDir();
		file = new File(file, "bookmark.txt");

		// A missing bookmark file is created with the seed text "01*1 01*1 "; failures are
		// ignored, so the file may still be absent afterwards.
		if(!file.exists())
		{
			try
			{
				FileOutputStream fos = openFileOutput("bookmark.txt", MODE_APPEND);
				OutputStreamWriter osw = new OutputStreamWriter(fos);
				osw.write("01*1 01*1 ");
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
		// Only the negative button stores the flag; the neutral button just dismisses, so the
		// dialog returns on the next launch.
		if(!getSharedPreferences("payam", MODE_PRIVATE).getBoolean("1.9.7dan", false))
		{
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle("از انتخاب این برنامه سپاسگزاریم")
			.setMessage("اگر این برنامه مورد پسندتان واقع شده ، اما تمام نیاز های پیامکی شما رو برطرف نمیکنه ، \nاین مژده را به شما میدهیم که یک بانک پیامک شامل هزاران پیامک رایگان که با هزینه ی بسیار کم قابل ارتقا به بیش از ۲۵۰۰۰ پیامک در ۸۶ موضوع برای شما عزیزان  است را آماده کرده ایم \n  برای دانلود برنامه روی پیام .... دان کلیک کنید")
			.setPositiveButton("پیام .... دان",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.niafara.holder.message/?l=fa"));
						startActivity(browserIntent);
					}
			})
			.setNegativeButton("اصلا نمیخوام", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					getSharedPreferences("payam", MODE_PRIVATE).edit().putBoolean("1.9.7dan", true).commit();
				}
			})
			.setNeutralButton("بعدا", null)
			.show();
		}
		// The flag defaults to true and is set to false right after the toast, so the message
		// shows on the first launch only.
		if(getSharedPreferences("payam", MODE_PRIVATE).getBoolean("1.9.7", true))
		{
			Toast.makeText(this, "دو قسمت به بخش عاشقانه اضافه شده است", Toast.LENGTH_LONG).show();
			Toast.makeText(this, "دو قسمت به بخش عاشقانه اضافه شده است", Toast.LENGTH_LONG).show();
			getSharedPreferences("payam", MODE_PRIVATE).edit().putBoolean("1.9.7", false).commit();
		}
	}


	
	//options menu
	Menu optionsMenu;
	public void changeFont()
	{
    	Intent nex = new Intent(this,ChangeFont.class);
    	startActivity(nex);
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	// Kept so Setings can trigger a menu action from a button outside the menu.
    	optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
    	// Returning true marks the item as handled; each case returns, so no case falls through.
    	case R.id.action_settings:
    	{
    	    return true;
    	}
    	case R.id.item1:
    	{
    		changeFont();
        	return true;
    	}
    	case R.id.item4:
    	{
    		// Calling super.onBackPressed skips the exit dialog that onKeyDown shows for the back
    		// key.
    		super.onBackPressed();
    		return true;
    	}
    	case R.id.item3:
    	{
    		Intent i =new Intent(this,Magnify.class);
    		startActivity(i);
    		return true;
    	}
    	case R.id.about:
    	{
    		Intent i = new Intent(MainActivity.this,AboutUs.class);
    		startActivity(i);
    		return true;
    	}
        default:
        	return super.onOptionsItemSelected(item);

        }
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed here: returning true stops the default close, and only the
		// positive button finishes the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			new AlertDialog.Builder(this)
		    .setIcon(android.R.drawable.ic_dialog_alert)
		    .setTitle("در خواست خروج")
		    .setMessage("تمایل دارین که در مورد برنامه نظر بدین؟")
		    .setPositiveButton("کار داارم!", new DialogInterface.OnClickListener()
		    {

		        @Override
		        public void onClick(DialogInterface dialog, int which)
		        {
		              Toast.makeText(MainActivity.this, "برو به سلامت", Toast.LENGTH_LONG).show();
		              finish();
		        }
		    })
		    .setNeutralButton("نظر میدم :)", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/afm.niafara.payamsara/?l=fa"));
					Toast.makeText(MainActivity.this, "۵ ستاره دیگه ؟؟؟ خخخخخخ", Toast.LENGTH_LONG).show();
					startActivity(browserIntent);
				}
			})
		    .setNegativeButton("اصن نمیرم", null)
		    .show();			
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode,event);
		}				
	}
}
