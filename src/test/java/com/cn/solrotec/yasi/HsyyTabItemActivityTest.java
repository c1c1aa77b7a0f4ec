/*
 * Checks the screen opened by the tab2 button: the highlight rotating over its three buttons, the
 * picture each button opens and the way back, and that its loaded pictures are freed when the
 * screen is destroyed.
 */
package com.cn.solrotec.yasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.cn.solrotec.yasi.activity.HsyyTabItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HsyyTabItemActivityTest
{
	/**
	 * JUnit makes a new instance for each test, so each test gets a freshly opened screen.
	 */
	private final HsyyTabItemActivity hsyy = Screen.openTab(R.id.tab2, HsyyTabItemActivity.class);

	private void assertLit(int bt05, int bt06, int bt07)
	{
		// Each expected image is given as a drawable resource and compared as Screen.color of that
		// resource against Screen.imageColor of the button.
		assertEquals(Screen.color(bt05), Screen.imageColor(hsyy, R.id.bt05));
		assertEquals(Screen.color(bt06), Screen.imageColor(hsyy, R.id.bt06));
		assertEquals(Screen.color(bt07), Screen.imageColor(hsyy, R.id.bt07));
	}

	@Test
	public void highlightMovesEveryThreeSeconds()
	{
		// The highlight starts on bt06 and moves bt06, bt07, bt05 and back to bt06, one step every
		// 3 s.
		assertLit(R.drawable.tab01_bt_9_off, R.drawable.tab01_bt_8_on, R.drawable.tab01_bt_7_off);
		// Advances the paused main looper's clock by 3 s, running whatever was posted for that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertLit(R.drawable.tab01_bt_9_off, R.drawable.tab01_bt_8_off, R.drawable.tab01_bt_7_on);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertLit(R.drawable.tab01_bt_9_on, R.drawable.tab01_bt_8_off, R.drawable.tab01_bt_7_off);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertLit(R.drawable.tab01_bt_9_off, R.drawable.tab01_bt_8_on, R.drawable.tab01_bt_7_off);
	}

	@Test
	public void eachButtonOpensItsPictureAndBackReturns()
	{
		int[][] pictures = { { R.id.bt05, R.drawable.tab01_bg_13 }, { R.id.bt06, R.drawable.tab01_bg_11 },
				{ R.id.bt07, R.drawable.tab01_bg_12 } };
		for (int[] picture : pictures)
		{
			Screen.click(hsyy, picture[0]);
			assertTrue(Screen.shown(hsyy, R.id.relative2));
			assertFalse(Screen.shown(hsyy, R.id.relative1));
			assertTrue(Screen.shown(hsyy, R.id.leftImage));
			assertEquals(Screen.color(picture[1]), Screen.imageColor(hsyy, R.id.c1));
			// bt06's picture is closed with leftImage and the other two with bt08, so both ways
			// back are covered.
			Screen.click(hsyy, picture[0] == R.id.bt06 ? R.id.leftImage : R.id.bt08);
			assertTrue(Screen.shown(hsyy, R.id.relative1));
			assertFalse(Screen.shown(hsyy, R.id.relative2));
			assertFalse(Screen.shown(hsyy, R.id.leftImage));
		}
	}

	@Test
	public void loadedPicturesAreRecycledWhenTheScreenCloses()
	{
		// Built apart from the field so the test can drive its lifecycle all the way to destroy.
		ActivityController<HsyyTabItemActivity> screen = Robolectric.buildActivity(
				HsyyTabItemActivity.class).setup();
		Screen.click(screen.get(), R.id.bt07);
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) screen.get().findViewById(R.id.c1))
				.getDrawable();
		Drawable lit = ((ImageView) screen.get().findViewById(R.id.bt06)).getDrawable();
		screen.pause().stop().destroy();
		// Passes only if the shown picture was one the screen added to listBimap, which
		// BaseActivity recycles in onDestroy.
		assertTrue(picture.getBitmap().isRecycled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// An unchanged bt06 image after 3 s shows that the highlight timer stopped with the
		// screen.
		assertSame(lit, ((ImageView) screen.get().findViewById(R.id.bt06)).getDrawable());
	}
}
