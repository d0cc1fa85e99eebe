/*
 * Stars messages through the category screens, then checks the keys in the bookmark file and that
 * the bookmarks screen lists, shares and deletes those same messages. Keys are separated by
 * spaces, and each is a two-digit file number, '*', and the message's index in that file.
 */
package com.example.payamsara;

import static com.example.payamsara.App.*;
import static com.example.payamsara.CategoryTest.*;
import static org.junit.Assert.*;

import afm.niafara.payamsara.R;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
	private static String star(int category, int file, int message) {
		Activity list = category(category);
		openFile(list, file);
		// Row buttons alternate star and share for each message, so 2 * message is that message's
		// star.
		rowButtons(list).get(2 * message).performClick();
		// Drops the four-character prefix of a one-digit number, a space, a newline and a space:
		// "۲ \n text" becomes "text".
		return messages(list).get(message).getText().toString().substring(4);
	}

	private static Bookmark open() {
		click(start(), "پیام های منتخب");
		return next(Bookmark.class);
	}

	private static List<String> shown(Bookmark bookmark) {
		List<String> texts = new ArrayList<String>();
		for (TextView text : messages(bookmark))
			texts.add(text.getText().toString());
		return texts;
	}

	@Test
	public void showsTheMessagesStarredInTheCategoriesAndDeletesThem() throws Exception {
		List<String> starred = new ArrayList<String>();
		starred.add("\n" + star(0, 0, 1));
		starred.add("\n" + star(3, 1, 0));
		starred.add("\n" + star(4, 9, 1));
		// Worked keys: the first start seeds two "01*1". Asheghane file 0, message 1 adds 27*1.
		// Falsafi file 1 adds 03*0, because its first file is 02. Mazhabi file 9 adds 13*1,
		// because its first file is 04.
		assertEquals("01*1 01*1 27*1 03*0 13*1 ", bookmarks());

		Bookmark bookmark = open();
		assertEquals(starred, shown(bookmark));
		assertEquals("پیام های منتخب", views(bookmark.findViewById(R.id.LinearPayamTitle), false).get(0).getText());

		// Index 3 is the second entry's share button and index 2 its star; starring there deletes
		// the entry, finishes the screen and starts a fresh one.
		rowButtons(bookmark).get(3).performClick();
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(starred.get(1), send.getStringExtra(Intent.EXTRA_TEXT));

		rowButtons(bookmark).get(2).performClick();
		assertTrue(bookmark.isFinishing());
		assertFalse(bookmarks().contains("03*0"));
		starred.remove(1);
		assertEquals(starred, shown(next(Bookmark.class)));
	}

	@Test
	public void aKeyMatchesAndDeletesOnlyItself() throws Exception {
		start();
		Files.write(bookmarkFile().toPath(), "12*0 ".getBytes());
		// "12*0" differs from Falsafi's first key, 02*0, only in the file number, so message 0
		// must still show the like label.
		Activity falsafi = category(3);
		openFile(falsafi, 0);
		assertEquals(LIKE, rowButtons(falsafi).get(0).getText().toString().trim());

		Files.write(bookmarkFile().toPath(), "27*1 27*10 ".getBytes());
		// The first star deletes 27*1 but must leave 27*10, which begins with the same characters.
		rowButtons(open()).get(0).performClick();
		assertEquals("27*10 ", bookmarks());
		assertEquals(Arrays.asList("\nبی تو این شهر رنگ ندارد."), shown(next(Bookmark.class)));
	}

	@Test
	public void withoutABookmarkFileSaysThereIsNone() {
		MainActivity main = start();
		assertTrue(bookmarkFile().delete());
		click(main, "پیام های منتخب");
		Bookmark bookmark = next(Bookmark.class);
		assertEquals("شما پیام منتخبی ندارید", views(content(bookmark), false).get(0).getText().toString());
	}
}
