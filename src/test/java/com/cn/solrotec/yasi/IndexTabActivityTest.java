/*
 * Checks the tab screen's head and tab buttons, how the static mTabId carries the chosen tab into
 * the next opening, and which tab a "tpe" extra picks.
 */
package com.cn.solrotec.yasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.cn.solrotec.yasi.activity.IndexTabActivity;
import com.cn.solrotec.yasi.activity.QcfcsTabItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexTabActivityTest
{
	@Before
	public void firstStart()
	{
		// mTabId is static and outlives each screen, so every test resets it to the tag the first
		// opening should show.
		IndexTabActivity.mTabId = "青春影像";
	}

	private IndexTabActivity open(Intent intent)
	{
		return Robolectric.buildActivity(IndexTabActivity.class, intent).setup().get();
	}

	@Test
	public void tabButtonsSwitchTabsAndTheLastOneComesBack()
	{
		IndexTabActivity index = open(null);
		assertEquals("青春影像", ((TextView) index.findViewById(R.id.centerTitle)).getText().toString());
		assertTrue(Screen.shown(index, R.id.leftImage));
		assertFalse(Screen.shown(index, R.id.rightImage));
		assertEquals("青春影像", index.getTabHost().getCurrentTabTag());

		Screen.click(index, R.id.tab3);
		assertEquals("青春方程式", index.getTabHost().getCurrentTabTag());
		assertEquals(QcfcsTabItemActivity.class.getName(), shadowOf(shadowOf(index.getTabHost())
				.getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());

		// A new screen opens on the tab chosen last, which it reads back from mTabId.
		TabHost again = open(null).getTabHost();
		assertEquals("青春方程式", again.getCurrentTabTag());
	}

	@Test
	public void openedWithExtrasShowsTabOne()
	{
		IndexTabActivity index = open(new Intent(RuntimeEnvironment.getApplication(),
				IndexTabActivity.class).putExtra("tpe", 0));
		assertEquals("恒时凝颜", index.getTabHost().getCurrentTabTag());
		assertEquals("恒时凝颜", IndexTabActivity.mTabId);

		// A later chageCurrentTab call still switches the screen that was opened with the extra.
		index.chageCurrentTab(3);
		assertEquals("美肌魔法", index.getTabHost().getCurrentTabTag());
	}
}
