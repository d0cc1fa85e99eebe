package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.SeekBar;
import android.widget.Toast;

public class Magnify extends Activity {
	int progress = 5;
	// the size when this screen opened; every bar position is counted from it
	int base = MainActivity.magnify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magnify);

		SeekBar sb = (SeekBar) findViewById(R.id.seekBar1);
		// progress 5 is the neutral point. Each step above or below it changes
		// MainActivity.magnify by one from a base of 20, or from the size this screen opened with
		// while that size is in range.
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progressChanged = 0;

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				progressChanged = progress;
				Magnify.this.progress = progress;
				if (Magnify.this.progress > 5) {
					// Example: progress 8 with magnify 18 gives 21, and with magnify 30 the value
					// is reset to 20 and gives 23.
					if (base >= 15 & base <= 20)
						MainActivity.magnify = base
								+ (Magnify.this.progress - 5);
					else {
						MainActivity.magnify = 20;
						MainActivity.magnify = MainActivity.magnify
								+ (Magnify.this.progress - 5);
					}
				} else if (Magnify.this.progress <= 5) {
					// Example: progress 2 with magnify 22 gives 19, and with magnify 10 it gives
					// 17.
					if (base >= 20 & base <= 25)
						MainActivity.magnify = base
								- (5 - Magnify.this.progress);
					else {
						MainActivity.magnify = 20;
						MainActivity.magnify = MainActivity.magnify
								- (5 - Magnify.this.progress);
					}
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				Toast.makeText(Magnify.this,
						"میزان بزرگ نمایی " + progressChanged,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.magnify, menu);
		return true;
	}

	@Override
	public void onBackPressed() {

		// Applies the last progress value once more to the size this screen opened with, which
		// gives the size the drag already set. Without any drag, progress stays at the bar's
		// neutral 5 and the size is kept.
		if (progress > 5) {

			if (base >= 15 & base <= 20)
				MainActivity.magnify = base + (progress - 5);
			else {
				MainActivity.magnify = 20;
				MainActivity.magnify = MainActivity.magnify + (progress - 5);
			}

		} else if (progress < 5) {
			if (base >= 20 & base <= 25)
				MainActivity.magnify = base - (5 - progress);
			else {
				MainActivity.magnify = 20;
				MainActivity.magnify = MainActivity.magnify - (5 - progress);
			}
		}

		// The new size affects only text views created after this, which is why the message asks
		// for a restart.
		Toast.makeText(
				this,
				" برای اعمال تغییر باید برنامه را دوباره راه اندازی کنید",
				Toast.LENGTH_SHORT).show();

		Intent returnIntent = new Intent();
		// Always reports RESULT_CANCELED. The result is carried only through the static
		// MainActivity.magnify.
		setResult(RESULT_CANCELED, returnIntent);
		finish();

	}
}
