package com.example.payamsara;

import static org.robolectric.Shadows.shadowOf;

import afm.niafara.payamsara.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric (README: "Start the app"): the launcher activity, its splash,
 * then prints the main screen's buttons and any notification that the start posted.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void run() throws InterruptedException {
		MainActivity main = App.startOnline();
		// gives the new-app check's background fetch and its one-second re-check time to run
		for (int i = 0; i < 30; i++) {
			// Real sleep as well as looper time, because the fetch runs on a background thread
			// that idle alone does not wait for; 30 rounds give about three seconds.
			Thread.sleep(100);
			App.idle(100);
		}
		System.out.println("Main screen of " + main.getString(R.string.app_name) + ":");
		for (TextView button : App.views(App.content(main), true))
			System.out.println("  [" + button.getText() + "]");
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(manager).getAllNotifications())
		{
			// Only the title and content of each notification layout are printed.
			View shown = n.contentView.apply(main, null);
			System.out.println("Notification: " + ((TextView) shown.findViewById(R.id.textTitle)).getText() + " / "
					+ ((TextView) shown.findViewById(R.id.textContent)).getText());
		}
	}
}
