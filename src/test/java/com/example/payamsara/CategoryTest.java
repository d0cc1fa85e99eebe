/*
 * Walks every category screen from the main screen, opening each file button and checking the
 * numbered message list, share, star, copy, toolbar, options menu and back key. The shared helpers
 * find buttons by position. files omits the trailing back button, rowButtons alternates star and
 * share for each message, and tool indexes the title bar's second child. BookmarkTest reuses these
 * helpers and LIKE.
 */
package com.example.payamsara;

import static com.example.payamsara.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import afm.niafara.payamsara.R;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
	/** Main-screen button, screen, list title and the key prefix of the screen's first file. */
	private static final Object[][] CATEGORIES = { { "عاشقانه", Asheghane.class, "عاشقانه", "27*" },
			{ "تبریک", Tabrik.class, "تبریک", "18*" }, { "تیکه", Tike.class, "تیکه", "29*" },
			{ "فلسفی", Falsafi.class, "فلسفی", "02*" }, { "مذهبی", Mazhabi.class, "مذهبی", "04*" },
			{ "مناسبتی", Monasebat.class, "مناسبتی", "14*" }, { "طنز", Tanz.class, "خنده دار و سرکاری", "23*" } };
	/**
	 * The star button's label for an unstarred message; tests compare it after trimming the
	 * rendered text.
	 */
	static final String LIKE = "این پیام را دوست دارم";
	private static final String UNLIKE = "حذف از پیام های منتخب";

	@SuppressWarnings("unchecked")
	static Activity category(int c) {
		// The click finishes the main screen, so each call starts the app afresh.
		click(start(), (String) CATEGORIES[c][0]);
		return next((Class<Activity>) CATEGORIES[c][1]);
	}

	/** The category's file buttons, without its back button. */
	static List<TextView> files(Activity category) {
		List<TextView> buttons = views(content(category), true);
		// The back button comes last in the content walk; it is checked and removed so that file
		// indexes start at 0.
		assertEquals("بازگشت", buttons.remove(buttons.size() - 1).getText().toString());
		return buttons;
	}

	static void openFile(Activity category, int file) {
		files(category).get(file).performClick();
		idle(0);
	}

	static List<TextView> messages(Activity list) {
		return views(list.findViewById(R.id.LinearPayam), false);
	}

	/** Each message's star button, then its share button. */
	static List<TextView> rowButtons(Activity list) {
		return views(list.findViewById(R.id.LinearPayam), true);
	}

	/** Back, settings, search, bottom, middle, top. */
	static View tool(Activity list, int index) {
		// Child 1 of the title bar holds the tools, in the index order given above.
		return ((ViewGroup) ((ViewGroup) list.findViewById(R.id.LinearPayamTitle)).getChildAt(1)).getChildAt(index);
	}

	static String persian(int number) {
		StringBuilder digits = new StringBuilder();
		for (char digit : Integer.toString(number).toCharArray())
			digits.append((char) (digit - '0' + 1776));
		return digits.toString();
	}

	@Test
	public void everyFileButtonOpensItsNumberedListUnderTheTitle() {
		for (int c = 0; c < CATEGORIES.length; c++) {
			Activity category = category(c);
			int count = files(category).size();
			for (int f = 0; f < count; f++) {
				openFile(category, f);
				assertEquals(CATEGORIES[c][2], views(category.findViewById(R.id.LinearPayamTitle), false).get(0).getText());
				List<TextView> messages = messages(category);
				assertTrue(messages.size() >= 2);
				for (int m = 0; m < messages.size(); m++)
					assertTrue(messages.get(m).getText().toString().startsWith(persian(m + 1) + " \n "));
				// The back tool returns to the file buttons without finishing the screen, so the
				// next file opens on the same activity.
				tool(category, 0).performClick();
			}
		}
		Activity asheghane = category(0);
		openFile(asheghane, 0);
		List<TextView> messages = messages(asheghane);
		// Asheghane's first file holds 11 messages; the 10th and 11th check two-digit numbering.
		assertEquals(11, messages.size());
		assertEquals("۱ \n دلم برایت تنگ است، مثل آسمان برای باران.", messages.get(0).getText().toString());
		assertEquals("۱۰ \n عشق یعنی منتظر ماندن بی خستگی.", messages.get(9).getText().toString());
		assertEquals("۱۱ \n بی تو این شهر رنگ ندارد.", messages.get(10).getText().toString());
	}

	@Test
	public void shareSendsTheMessage() {
		for (int c = 0; c < CATEGORIES.length; c++) {
			Activity list = category(c);
			openFile(list, 0);
			rowButtons(list).get(3).performClick();
			Intent chooser = started();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			// The shared text is a newline followed by the message without its number prefix.
			assertEquals("\n" + messages(list).get(1).getText().toString().substring(4), send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void starAddsAndRemovesTheKeyAndTheListShowsIt() throws Exception {
		for (int c = 0; c < CATEGORIES.length; c++) {
			// This is the key of message 1 in each screen's first file, with its trailing space as
			// separator.
			String key = CATEGORIES[c][3] + "1 ";
			Activity list = category(c);
			openFile(list, 0);
			TextView star = rowButtons(list).get(2);
			assertEquals(LIKE, star.getText().toString().trim());
			star.performClick();
			assertTrue(bookmarks().contains(key));
			// After the click, the label switches to the unlike text, which is compared untrimmed.
			assertEquals(UNLIKE, star.getText().toString());

			tool(list, 0).performClick();
			openFile(list, 0);
			// A list rebuilt from the file shows message 0 unstarred and message 1 starred.
			assertEquals(LIKE, rowButtons(list).get(0).getText().toString().trim());
			star = rowButtons(list).get(2);
			assertEquals(UNLIKE, star.getText().toString());
			star.performClick();
			assertFalse(bookmarks().contains(key));
			assertEquals(LIKE, star.getText().toString().trim());
		}
	}

	@Test
	public void unstarringKeepsTheStarsAddedSinceTheListWasBuilt() throws Exception {
		// Starts from the first start's seed. Each screen stars message 1, rebuilds, stars message
		// 0 and unstars message 1, which leaves only prefix+"0 " appended. After Asheghane the
		// file reads "01*1 01*1 27*0 ".
		String saved = "01*1 01*1 ";
		for (int c = 0; c < CATEGORIES.length; c++) {
			Activity list = category(c);
			openFile(list, 0);
			rowButtons(list).get(2).performClick();
			tool(list, 0).performClick();
			openFile(list, 0);
			rowButtons(list).get(0).performClick();
			rowButtons(list).get(2).performClick();
			saved += CATEGORIES[c][3] + "0 ";
			assertEquals(saved, bookmarks());
		}
	}

	@Test
	public void longPressCopiesTheMessage() {
		for (int c = 0; c < CATEGORIES.length; c++) {
			Activity list = category(c);
			openFile(list, 0);
			TextView message = messages(list).get(1);
			message.performLongClick();
			ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
			assertEquals(message.getText().toString().substring(4), clipboard.getPrimaryClip().getItemAt(0).getText());
			assertEquals("متن کپی شد", ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * The 320 by 240 dp screen makes the first file's list taller than the scroll view, which the
	 * scroll positions below depend on.
	 */
	@Test
	@Config(qualifiers = "w320dp-h240dp")
	public void toolbarGoesBackOpensMenuAndSearchAndScrolls() {
		for (int c = 0; c < CATEGORIES.length; c++) {
			Activity list = category(c);
			openFile(list, 0);
			tool(list, 1).performClick();
			// The settings tool starts no activity.
			assertNull(started());
			tool(list, 2).performClick();
			assertEquals(Searching.class.getName(), started().getComponent().getClassName());

			ScrollView scroll = (ScrollView) list.findViewById(R.id.scrollView1);
			// no frames are drawn here, so a smooth scroll would never advance
			scroll.setSmoothScrollingEnabled(false);
			idle(100);
			tool(list, 3).performClick();
			idle(0);
			int bottom = scroll.getScrollY();
			assertTrue(bottom > 0);
			tool(list, 4).performClick();
			idle(0);
			// The middle tool lands above 0 and at most at the bottom position.
			assertTrue(scroll.getScrollY() > 0 && scroll.getScrollY() <= bottom);
			tool(list, 5).performClick();
			idle(0);
			assertEquals(0, scroll.getScrollY());

			tool(list, 0).performClick();
			assertFalse(list.isFinishing());
			openFile(list, 0);
			assertFalse(messages(list).isEmpty());
		}
	}

	@Test
	public void optionsMenuOfEveryListScreen() {
		int[] items = { R.id.item1, R.id.item3, R.id.about };
		Class<?>[] screens = { ChangeFont.class, Magnify.class, AboutUs.class };
		// One round past the category count runs the same menu checks on the bookmarks screen.
		for (int c = 0; c <= CATEGORIES.length; c++) {
			Activity list;
			if (c < CATEGORIES.length) {
				list = category(c);
				openFile(list, 0);
			} else {
				click(start(), "پیام های منتخب");
				list = next(Bookmark.class);
			}
			for (int i = 0; i < items.length; i++) {
				assertTrue(shadowOf(list).clickMenuItem(items[i]));
				assertEquals(screens[i].getName(), started().getComponent().getClassName());
			}
			// action_settings must be handled; item4 then finishes the screen without starting
			// another.
			assertTrue(shadowOf(list).clickMenuItem(R.id.action_settings));
			assertTrue(shadowOf(list).clickMenuItem(R.id.item4));
			assertTrue(list.isFinishing());
			assertNull(started());
		}
	}

	@Test
	public void backKeyOpensANewMainScreen() {
		for (int c = 0; c < CATEGORIES.length; c++) {
			Activity list = category(c);
			openFile(list, 0);
			pressBack(list);
			assertTrue(list.isFinishing());
			// Back does not return to an earlier main screen: it finishes the list and starts a
			// new MainActivity.
			assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		}
	}
}
