/*
 * Exercises the main screen: the first-start bookmark seeding and notice, and the start dialog
 * whose negative choice is kept in the "payam" preferences. It also covers the category and tool
 * buttons, store links, back-key confirmation and the options menu. Dialog buttons are pressed on
 * the latest AlertDialog. Store links are checked as VIEW intents to a page built from a package
 * name.
 */
package com.example.payamsara;

import static com.example.payamsara.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import afm.niafara.payamsara.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.ListView;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private static final String NOTICE = "دو قسمت به بخش عاشقانه اضافه شده است";

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(int button) {
		// Idling after the press lets the button's handler and any activity it starts be recorded
		// before the caller asserts.
		dialog().getButton(button).performClick();
		idle(0);
	}

	private static void assertStore(String app) {
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://cafebazaar.ir/app/" + app + "/?l=fa", view.getDataString());
	}

	@Test
	public void anUnansweredProbeEndsTheWaitForTheNotice() {
		List<Runnable> fetches = new ArrayList<Runnable>();
		// Records each background task and runs it inline, so the count shows how many fetches the
		// start launched.
		ShadowPausedAsyncTask.overrideExecutor(fetch -> {
			fetches.add(fetch);
			fetch.run();
		});
		// This class starts no host, so the online start's fetch gets no answer.
		startOnline();
		idle(3000);
		assertEquals(1, fetches.size());
		// A zero next-task time is asserted after the single fetch, showing that the main looper
		// is left waiting on nothing.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void firstStartSeedsBookmarksShowsNoticeOnceAndAsksUntilNever() throws Exception {
		MainActivity main = start();
		// The first start writes two "01*1 " keys.
		assertEquals("01*1 01*1 ", bookmarks());
		assertEquals(NOTICE, ShadowToast.getTextOfLatestToast());
		assertTrue(dialog().isShowing());
		press(AlertDialog.BUTTON_POSITIVE);
		assertStore("com.niafara.holder.message");
		// Neutral closes the dialog and leaves the flag false, so a later start asks again.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(main.getSharedPreferences("payam", 0).getBoolean("1.9.7dan", false));

		Files.write(bookmarkFile().toPath(), "27*3 ".getBytes());
		ShadowToast.reset();
		ShadowDialog.reset();
		start();
		// A later start keeps the existing file and shows no notice toast, but the dialog still
		// shows.
		assertEquals("27*3 ", bookmarks());
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(dialog().isShowing());
		press(AlertDialog.BUTTON_NEGATIVE);
		// Negative stores the flag; the next start then shows no dialog.
		assertTrue(main.getSharedPreferences("payam", 0).getBoolean("1.9.7dan", false));

		ShadowDialog.reset();
		start();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void categoryButtonsFinishTheMainScreenAndOpenTheirScreen() {
		String[] labels = { "عاشقانه", "تبریک", "تیکه", "نیمه شب", "فلسفی", "مذهبی", "مناسبتی", "طنز", "پیام های منتخب" };
		Class<?>[] screens = { Asheghane.class, Tabrik.class, Tike.class, Nime_Shab.class, Falsafi.class, Mazhabi.class,
				Monasebat.class, Tanz.class, Bookmark.class };
		for (int i = 0; i < labels.length; i++) {
			// Each label needs a fresh start, because every one of these buttons finishes the main
			// screen.
			MainActivity main = start();
			click(main, labels[i]);
			assertTrue(labels[i], main.isFinishing());
			assertEquals(screens[i].getName(), started().getComponent().getClassName());
		}
	}

	@Test
	public void searchAndAboutKeepTheMainScreen() {
		MainActivity main = start();
		click(main, "جستجو");
		assertEquals(Searching.class.getName(), started().getComponent().getClassName());
		click(main, "درباره ما");
		assertEquals(AboutUs.class.getName(), started().getComponent().getClassName());
		assertFalse(main.isFinishing());
	}

	@Test
	public void storeButtons() {
		MainActivity main = start();
		click(main, "نظر دادن");
		assertStore("afm.niafara.payamsara");
		click(main, "محصولات دیگر");
		// The other-products dialog holds a list of three entries, each opening its app's store
		// page.
		ListView list = (ListView) shadowOf(dialog()).getView();
		assertEquals(3, list.getAdapter().getCount());
		String[] apps = { "com.niafara.holder.message", "afm.niafara.bestringtone", "com.niafara.talebini" };
		for (int i = 0; i < 3; i++) {
			shadowOf(list).performItemClick(i);
			assertStore(apps[i]);
		}
		click(main, "خروج");
		assertTrue(main.isFinishing());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		MainActivity main = start();
		pressBack(main);
		// Negative keeps the screen, neutral opens this app's store page, and positive shows a
		// toast and finishes.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		pressBack(main);
		press(AlertDialog.BUTTON_NEUTRAL);
		assertStore("afm.niafara.payamsara");
		pressBack(main);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("برو به سلامت", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}

	@Test
	public void optionsMenu() {
		MainActivity main = start();
		click(main, "تنظیمات");
		MenuItem settings = main.optionsMenu.findItem(R.id.action_settings);
		// Selecting the settings item starts nothing; its sub-menu holds just the font and size
		// entries.
		assertTrue(main.onOptionsItemSelected(settings));
		assertNull(started());
		SubMenu submenu = settings.getSubMenu();
		assertEquals(2, submenu.size());
		int[] items = { R.id.item1, R.id.item3 };
		Class<?>[] screens = { ChangeFont.class, Magnify.class };
		for (int i = 0; i < items.length; i++) {
			assertTrue(submenu.performIdentifierAction(items[i], 0));
			assertEquals(screens[i].getName(), started().getComponent().getClassName());
		}
		assertTrue(shadowOf(main).clickMenuItem(R.id.about));
		assertEquals(AboutUs.class.getName(), started().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.item4);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutAndNimeShabShowTheirLayouts() {
		MainActivity main = start();
		click(main, "درباره ما");
		// The first non-button text of each layout is checked for a phrase.
		assertTrue(views(content(next(AboutUs.class)), false).get(0).getText().toString().contains("پیام سرا"));
		click(main, "نیمه شب");
		Activity nimeShab = next(Nime_Shab.class);
		assertTrue(views(content(nimeShab), false).get(0).getText().toString().contains("شب بخیر"));
	}
}
