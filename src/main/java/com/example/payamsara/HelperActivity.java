package com.example.payamsara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class HelperActivity extends Activity {
	private HelperActivity ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String doWhat = (String) getIntent().getExtras().get("DO");
		ctx = this;
		if (doWhat.equals("radio")) {
			try {
				Intent browserIntent = new Intent(
						"android.intent.action.VIEW",
						Uri.parse("bazaar://details?id="
								+ this.getSharedPreferences("shared", MODE_PRIVATE)
								.getString("Link", "aaa")));
				startActivity(browserIntent);
				// Asks the system to close any open system dialogs once the page has been
				// launched.
				Intent it   = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
				ctx.sendBroadcast(it);
			} catch (Exception e) {
				Intent browserIntent = new Intent(
						"android.intent.action.VIEW",
						Uri.parse("http://cafebazaar.ir/app/"
								+ this.getSharedPreferences("shared", MODE_PRIVATE)
								.getString("Link", "aaa") + "/"));
				startActivity(browserIntent);
				Intent it   = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
				ctx.sendBroadcast(it);
			}
			// Only the day of month is stored; for example, a date beginning "07-" gives 7.
			String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
			this.getSharedPreferences("shared", MODE_PRIVATE).edit()
					.putInt("checkNewApp", Integer.parseInt(date.substring(0, 2)))
					.commit();
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
