/*
 * Opens the search screen from the main screen, types a word and presses search. Checks the
 * matching entries with their share buttons, and the text shown when nothing matches.
 */
package com.example.payamsara;

import static com.example.payamsara.App.*;
import static org.junit.Assert.*;

import afm.niafara.payamsara.R;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private static Searching search(String query) {
		click(start(), "جستجو");
		Searching searching = next(Searching.class);
		((EditText) searching.findViewById(R.id.edittext)).setText(query);
		searching.findViewById(R.id.search1).performClick();
		return searching;
	}

	@Test
	public void showsTheEntriesThatContainTheWordEachWithShare() {
		Searching searching = search("مبارک");
		List<TextView> entries = views(content(searching), false);
		// Three entries contain the word, and each is shown with a leading newline.
		assertEquals(3, entries.size());
		assertEquals("\nروز مادر مبارک، ای مهربان ترین.", entries.get(0).getText().toString());
		for (TextView entry : entries)
			assertTrue(entry.getText().toString().contains("مبارک"));
		List<TextView> shares = views(content(searching), true);
		assertEquals(entries.size(), shares.size());
		shares.get(2).performClick();
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		// Each share button sends exactly its entry's text, newline included.
		assertEquals(entries.get(2).getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aWordThatNoEntryHasShowsNoMatch() {
		List<TextView> shown = views(content(search("کهکشان")), false);
		assertEquals(1, shown.size());
		// With no match, a single text view holds the no-match message.
		assertEquals("مطابقتی یافت نشد", shown.get(0).getText().toString());
	}
}
