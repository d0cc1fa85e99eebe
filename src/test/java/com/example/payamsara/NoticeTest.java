/*
 * Runs a separate host process for the whole class, which answers probe requests and serves a
 * temporary folder over HTTPS. The tests write announcement files into that folder and check the
 * notification the app posts on start. Background fetches run inline on the main thread, so idling
 * the looper is enough for a fetch and its result to land.
 */
package com.example.payamsara;

import static com.example.payamsara.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import afm.niafara.payamsara.R;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	private static Path folder;
	private static Process host;

	@BeforeClass
	public static void serve() throws Exception {
		// announce writes the requested file into the folder's apk directory.
		folder = Files.createTempDirectory("apps.example");
		Files.createDirectories(folder.resolve("apk"));
		// The host runs in its own JVM through the single-file source launcher, with the key store
		// and password taken from system properties. Merging stderr lets a start error appear in
		// the assertion message below.
		host = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/UpdateHost.java", folder.toString(),
				System.getProperty("stub.keyStore"), System.getProperty("stub.password")).redirectErrorStream(true).start();
		// Blocks until the host's first line, which it prints only after both servers have
		// started, so no test fetches too early.
		String first = new BufferedReader(new InputStreamReader(host.getInputStream())).readLine();
		assertTrue(first, first.startsWith("serving"));
	}

	@AfterClass
	public static void stop() throws Exception {
		host.destroy();
		host.waitFor();
	}

	@Before
	public void fetchOnTheMainThread() {
		// Makes background tasks run synchronously on the submitting thread; a test that needs
		// control overrides it again.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void announce(String text) throws Exception {
		// The format, as these tests use it: a package before '*', a title up to '#', the content
		// up to '@', and the store id after '@'.
		Files.write(folder.resolve("apk/afm.niafara.newapp.txt"), text.getBytes(StandardCharsets.UTF_8));
	}

	private static List<Notification> startAndWait() {
		startOnline();
		// One more second of looper time covers the start's one-second re-check after the fetch.
		idle(1000);
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void announcementOfAMissingAppIsPostedAndOpensItsStorePage() throws Exception {
		announce("com.example.newapp*برنامه تازه#پیامک های تازه@com.example.newapp");
		List<Notification> posted = startAndWait();
		assertEquals(1, posted.size());
		View shown = posted.get(0).contentView.apply(app(), null);
		assertEquals("برنامه تازه", ((TextView) shown.findViewById(R.id.textTitle)).getText().toString());
		assertEquals("پیامک های تازه", ((TextView) shown.findViewById(R.id.textContent)).getText().toString());
		// The store id from the announcement is kept under "Link" in the "shared" preferences.
		assertEquals("com.example.newapp", app().getSharedPreferences("shared", 0).getString("Link", null));

		shown.findViewById(R.id.imageView1).performClick();
		Activity helper = next(HelperActivity.class);
		Intent store = started();
		assertEquals("bazaar://details?id=com.example.newapp", store.getDataString());
		// The helper opens the store page for the saved id, finishes itself and records today's
		// day of month under "checkNewApp".
		assertTrue(helper.isFinishing());
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
				app().getSharedPreferences("shared", 0).getInt("checkNewApp", 0));

		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// With today's day recorded, a second start on the same day posts nothing.
		assertTrue(startAndWait().isEmpty());
	}

	@Test
	public void aSlowFetchIsAwaitedWithoutStartingAnother() throws Exception {
		announce("com.example.newapp*برنامه تازه#پیامک های تازه@com.example.newapp");
		List<Runnable> fetches = new ArrayList<Runnable>();
		// Tasks are only collected, so the fetch stays pending as if it were slow.
		ShadowPausedAsyncTask.overrideExecutor(fetches::add);
		startOnline();
		idle(3000);
		// Three seconds pass without a second fetch; running the pending one afterwards still
		// posts the notification.
		assertEquals(1, fetches.size());
		fetches.get(0).run();
		idle(1000);
		assertEquals(1, shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void announcementOfAnInstalledAppIsNotPosted() throws Exception {
		announce("afm.niafara.payamsara*پیام سرا#نسخه تازه@afm.niafara.payamsara");
		// Announcing an installed package, here the app's own, posts nothing.
		assertTrue(startAndWait().isEmpty());
	}
}
