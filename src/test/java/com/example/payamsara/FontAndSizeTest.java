/*
 * Checks that the font and size screens write the static fields MainActivity.type and
 * MainActivity.magnify, and that message lists built afterwards take these values. Because the
 * fields are static, every test first resets the size to 20.
 */
package com.example.payamsara;

import static com.example.payamsara.App.*;
import static com.example.payamsara.CategoryTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import afm.niafara.payamsara.R;
import android.app.Activity;
import android.graphics.Typeface;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class FontAndSizeTest {
	private static final String RESTART = " برای اعمال تغییر باید برنامه را دوباره راه اندازی کنید";

	@Before
	public void defaultSize() {
		// The field is static, so it is set here to give every test the same start of 20.
		MainActivity.magnify = 20;
	}

	private static String font(Typeface typeface) {
		// Robolectric's legacy typeface shadow keeps the family name the typeface was created
		// from.
		return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
	}

	private static TextView firstMessage(MainActivity main) {
		click(main, "عاشقانه");
		Activity list = next(Asheghane.class);
		openFile(list, 0);
		return messages(list).get(0);
	}

	@Test
	public void pickedFontIsUsedByListsBuiltAfterwards() {
		MainActivity main = start();
		assertEquals("BHOMA.TTF", font(MainActivity.type));
		shadowOf(main).clickMenuItem(R.id.item1);
		ChangeFont change = next(ChangeFont.class);
		String[] labels = { "قلم بردیا", "قلم الهام", "قلم کودک", "قلم هما" };
		String[] fonts = { "BBARDIYA.TTF", "BElham.ttf", "BKOODKBD.TTF", "BHOMA.TTF" };
		for (int i = 0; i < labels.length; i++) {
			click(change, labels[i]);
			assertEquals(fonts[i], font(MainActivity.type));
		}
		click(change, "قلم پیش فرض");
		// The default-font choice clears type to null.
		assertNull(MainActivity.type);
		click(change, "قلم الهام");
		pressBack(change);
		assertTrue(change.isFinishing());
		assertEquals(RESTART, ShadowToast.getTextOfLatestToast());
		// The list uses the very Typeface object that was chosen.
		assertSame(MainActivity.type, firstMessage(main).getTypeface());
	}

	@Test
	public void seekBarAboveTheMiddleEnlargesListsBuiltAfterwards() {
		MainActivity main = start();
		shadowOf(main).clickMenuItem(R.id.item3);
		Magnify magnify = next(Magnify.class);
		SeekBar bar = (SeekBar) magnify.findViewById(R.id.seekBar1);
		// The bar has ten steps with 5 as its middle, so 20 + (8 - 5) = 23.
		assertEquals(10, bar.getMax());
		bar.setProgress(8);
		assertEquals(23, MainActivity.magnify);
		// The toast names the raw progress, not the size.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals("میزان بزرگ نمایی 8", ShadowToast.getTextOfLatestToast());
		pressBack(magnify);
		assertTrue(magnify.isFinishing());
		assertEquals(RESTART, ShadowToast.getTextOfLatestToast());
		assertEquals(23, MainActivity.magnify);
		assertEquals(23f, firstMessage(main).getTextSize(), 0.01f);
	}

	@Test
	public void seekBarBelowTheMiddleShrinksAndEachScreenCountsFromTheSizeItOpenedWith() {
		MainActivity main = start();
		shadowOf(main).clickMenuItem(R.id.item3);
		// Opening and closing the screen without touching the bar leaves the size unchanged.
		pressBack(next(Magnify.class));
		assertEquals(20, MainActivity.magnify);
		shadowOf(main).clickMenuItem(R.id.item3);
		Magnify magnify = next(Magnify.class);
		((SeekBar) magnify.findViewById(R.id.seekBar1)).setProgress(2);
		// 20 + (2 - 5) = 17.
		assertEquals(17, MainActivity.magnify);
		pressBack(magnify);
		shadowOf(main).clickMenuItem(R.id.item3);
		pressBack(next(Magnify.class));
		assertEquals(17, MainActivity.magnify);
		shadowOf(main).clickMenuItem(R.id.item3);
		magnify = next(Magnify.class);
		SeekBar bar = (SeekBar) magnify.findViewById(R.id.seekBar1);
		bar.setProgress(6);
		bar.setProgress(7);
		// The screen counts from the size it opened with, not from its previous step: 17 + (7 - 5)
		// = 19, where adding both steps would give 20.
		assertEquals(19, MainActivity.magnify);
		pressBack(magnify);
		assertEquals(19, MainActivity.magnify);
	}
}
