/*
 * Drives the third tab's activity under Robolectric, opened through the home screen's tab button,
 * by tapping its buttons and checking which panels show and which picture each image or dialog
 * holds. Pictures are told apart by the colour of their top-left pixel, which Screen.color reads
 * from both a resource and a drawable. The five choice buttons and the text dialog are checked by
 * the two helpers, and each test walks a panel path forward and then back with the left arrow.
 */
package com.cn.solrotec.yasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;

import com.cn.solrotec.yasi.activity.QcfcsTabItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QcfcsTabItemActivityTest
{
	/**
	 * JUnit builds a new test object for each test, so every test starts from a freshly opened
	 * tab.
	 */
	private final QcfcsTabItemActivity qcfcs = Screen.openTab(R.id.tab3, QcfcsTabItemActivity.class);

	/**
	 * Returns the picture in the most recent dialog; it asserts that the dialog is showing first,
	 * so a closed dialog fails here rather than being read.
	 */
	private int dialogPicture()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return Screen.color(((ImageView) dialog.findViewById(R.id.ds)).getDrawable());
	}

	/**
	 * chosen is a zero-based index and count is how many of the five choices should show. For
	 * example, assertChoice(0, 3) expects choices 1 to 3 visible with the first "on", and choices
	 * 4 and 5 hidden.
	 */
	private void assertChoice(int chosen, int count)
	{
		int[] choices = { R.id.choice01, R.id.choice02, R.id.choice03, R.id.choice04, R.id.choice05 };
		int[] on = { R.drawable.tab_choie_01_on, R.drawable.tab_choie_02_on, R.drawable.tab_choie_03_on,
				R.drawable.tab_choie_04_on, R.drawable.tab_choie_05_on };
		int[] off = { R.drawable.tab_choie_01_off, R.drawable.tab_choie_02_off,
				R.drawable.tab_choie_03_off, R.drawable.tab_choie_04_off, R.drawable.tab_choie_05_off };
		for (int i = 0; i < 5; i++)
		{
			assertEquals(i < count, Screen.shown(qcfcs, choices[i]));
			// Backgrounds are checked only for visible choices, because hidden ones are not
			// compared.
			if (i < count)
			{
				assertEquals(Screen.color(i == chosen ? on[i] : off[i]),
						Screen.color(qcfcs.findViewById(choices[i]).getBackground()));
			}
		}
	}

	@Test
	public void typeChoicesPicturesAndTheirText()
	{
		Screen.click(qcfcs, R.id.bt04);
		assertTrue(Screen.shown(qcfcs, R.id.relative3));
		assertTrue(Screen.shown(qcfcs, R.id.leftImage));
		// The choice button swaps its own picture when tapped.
		Screen.click(qcfcs, R.id.bt06);
		assertEquals(Screen.color(R.drawable.choice_002), Screen.imageColor(qcfcs, R.id.bt06));
		Screen.click(qcfcs, R.id.bt07);
		assertTrue(Screen.shown(qcfcs, R.id.relative4));
		// After bt06, bt07 shows five choices with the first already chosen.
		assertChoice(0, 5);
		assertEquals(Screen.color(R.drawable.tab_03_01_1), Screen.imageColor(qcfcs, R.id.reImageview));
		Screen.click(qcfcs, R.id.bt08);
		assertEquals(Screen.color(R.drawable.tab_03_wenzi_11), dialogPicture());
		// This uses the View overload because the close button lives in the dialog, not in the
		// activity.
		Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.dsx));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Screen.click(qcfcs, R.id.choice04);
		assertChoice(3, 5);
		assertEquals(Screen.color(R.drawable.tab_03_04), Screen.imageColor(qcfcs, R.id.reImageview));
		Screen.click(qcfcs, R.id.bt08);
		assertEquals(Screen.color(R.drawable.tab_03_wenzi_04), dialogPicture());

		Screen.click(qcfcs, R.id.leftImage);
		assertTrue(Screen.shown(qcfcs, R.id.relative3));
		// After bt05, the same bt07 shows three choices with other pictures and text, so the set
		// depends on the type button tapped before it.
		Screen.click(qcfcs, R.id.bt05);
		Screen.click(qcfcs, R.id.bt07);
		assertChoice(0, 3);
		assertEquals(Screen.color(R.drawable.tab_03_01), Screen.imageColor(qcfcs, R.id.reImageview));
		Screen.click(qcfcs, R.id.bt08);
		assertEquals(Screen.color(R.drawable.tab_03_wenzi_01), dialogPicture());

		// The first back goes from relative4 to relative3 and the second to relative1, where the
		// back arrow itself is hidden.
		Screen.click(qcfcs, R.id.leftImage);
		Screen.click(qcfcs, R.id.leftImage);
		assertTrue(Screen.shown(qcfcs, R.id.relative1));
		assertFalse(Screen.shown(qcfcs, R.id.leftImage));
	}

	@Test
	public void firstPanelShowsItsPictureInTheDialog()
	{
		// The first tab panel has one picture, shown in the dialog that bt03 opens.
		Screen.click(qcfcs, R.id.bt01);
		assertTrue(Screen.shown(qcfcs, R.id.relative2));
		Screen.click(qcfcs, R.id.bt03);
		assertEquals(Screen.color(R.drawable.tab01_bg_16), dialogPicture());
		Screen.click(qcfcs, R.id.leftImage);
		assertTrue(Screen.shown(qcfcs, R.id.relative1));

		Screen.click(qcfcs, R.id.bt01);
		// The back arrow still leads to relative1 after bt02, and relative2 is hidden again.
		Screen.click(qcfcs, R.id.bt02);
		Screen.click(qcfcs, R.id.leftImage);
		assertTrue(Screen.shown(qcfcs, R.id.relative1));
		assertFalse(Screen.shown(qcfcs, R.id.relative2));
	}
}
