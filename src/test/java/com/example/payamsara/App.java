/*
 * Test helper that drives the app through Robolectric. The start methods build the launcher
 * activity, advance the paused main looper past the splash and build whichever activity it
 * started. Later steps click views found by a depth-first walk of the content view, then read the
 * started intents or the bookmark file. Each click or key press idles the looper afterwards, so
 * posted work has finished before the caller asserts.
 */
package com.example.payamsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app from its launcher activity, as a user would, for the tests. */
final class App {
	private App() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity offline, lets the splash run out and returns the main screen. */
	static MainActivity start() {
		// Clearing the active network makes the start run offline; startOnline leaves the shadow's
		// network as it is.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		return startOnline();
	}

	static MainActivity startOnline() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity splash = Robolectric.buildActivity(Begin.class, launch).setup().get();
		// Three seconds of looper time let the splash's delayed step run, so it finishes and
		// starts the next screen.
		idle(3000);
		assertTrue(splash.isFinishing());
		return next(MainActivity.class);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Intent started() {
		// Runs posted work first so that an activity started from a posted task is recorded; each
		// call consumes one intent and gives null when nothing was started.
		idle(0);
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Builds the activity that was started last, which must be of the given class. */
	static <T extends Activity> T next(Class<T> type) {
		Intent intent = started();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The activity is built from the very intent that started it, so its extras reach
		// onCreate.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static List<TextView> views(View root, boolean buttons) {
		List<TextView> found = new ArrayList<TextView>();
		// Pre-order walk: a TextView is kept when whether it is a Button matches the flag, so
		// plain labels and edit fields land in the non-button list; tests index into this order.
		if (root instanceof TextView && (root instanceof Button) == buttons)
			found.add((TextView) root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(views(((ViewGroup) root).getChildAt(i), buttons));
		return found;
	}

	static View content(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	static TextView button(Activity activity, String label) {
		for (TextView b : views(content(activity), true))
			if (b.getText().toString().equals(label))
				return b;
		throw new AssertionError("no button " + label);
	}

	static void click(Activity activity, String label) {
		button(activity, label).performClick();
		idle(0);
	}

	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	static File bookmarkFile() {
		return new File(app().getFilesDir(), "bookmark.txt");
	}

	static String bookmarks() throws Exception {
		// Throws if the file does not exist; the first start writes it.
		return new String(Files.readAllBytes(bookmarkFile().toPath()), StandardCharsets.UTF_8);
	}
}
