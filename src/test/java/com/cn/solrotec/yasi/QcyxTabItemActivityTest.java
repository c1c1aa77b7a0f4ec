/*
 * Exercises the first tab's activity under Robolectric, with the Host.JpegCamera shadow handing a
 * fixed JPEG to the camera screen. Tests cover the photo round trip through CameraPreview and
 * back, the score's bounds, how the score and arrows pick the step shown, the hand-off to the tab
 * screen, and the static zoom helper. Each step is recognised by three pictures compared by their
 * top-left pixel colour.
 */
package com.cn.solrotec.yasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.solrotec.yasi.activity.IndexTabActivity;
import com.cn.solrotec.yasi.activity.QcyxTabItemActivity;
import com.cn.solrotec.yasi.activity.qcyx.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.JpegCamera.class)
public class QcyxTabItemActivityTest
{
	private final QcyxTabItemActivity qcyx = Screen.openTab(R.id.tab1, QcyxTabItemActivity.class);

	/**
	 * A step is identified by three views together: the text image ds, the background of bt03 and
	 * the picture in relatImage.
	 */
	private void assertStep(int text, int button, int picture)
	{
		assertEquals(Screen.color(text), Screen.imageColor(qcyx, R.id.ds));
		assertEquals(Screen.color(button), Screen.color(qcyx.findViewById(R.id.bt03).getBackground()));
		assertEquals(Screen.color(picture), Screen.imageColor(qcyx, R.id.relatImage));
	}

	@Test
	public void photoTakenInThePreviewShowsAndBackReturns()
	{
		Screen.click(qcyx, R.id.bt1);
		// Robolectric only records the request, so the test itself builds the camera screen from
		// the recorded intent.
		ShadowActivity.IntentForResult request = shadowOf(qcyx).getNextStartedActivityForResult();
		assertEquals(20, request.requestCode);

		// A 960x720 single-colour photo is compressed to JPEG and given to the camera shadow as
		// what the next shot returns.
		Bitmap photo = Bitmap.createBitmap(960, 720, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF3366CC);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
		Host.JpegCamera.picture = jpeg.toByteArray();
		ActivityController<CameraPreview> preview = Robolectric.buildActivity(CameraPreview.class,
				request.intent).setup();
		Screen.click(preview.get(), R.id.camera);
		assertTrue(preview.get().isFinishing());
		// Pausing the preview must release the camera it opened.
		preview.pause();
		assertTrue(Host.JpegCamera.last.isReleased());

		ShadowActivity result = shadowOf(preview.get());
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		// This hands the preview's result back to the tab activity for the original request, as
		// the system would.
		shadowOf(qcyx).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
		Bitmap shown = ((BitmapDrawable) ((ImageView) qcyx.findViewById(R.id.image)).getDrawable())
				.getBitmap();
		// The shown photo is 480x360, half of each side of 960x720, so the 4:3 ratio is kept.
		assertEquals(480, shown.getWidth());
		assertEquals(360, shown.getHeight());
		assertTrue(Screen.shown(qcyx, R.id.image));
		assertTrue(Screen.shown(qcyx, R.id.relative2));
		assertFalse(Screen.shown(qcyx, R.id.relative1));
		assertTrue(Screen.shown(qcyx, R.id.leftImage));

		Screen.click(qcyx, R.id.bt2);
		// From the step panel, back first returns to the photo panel and then to the start, which
		// clears the photo and hides the arrow.
		Screen.click(qcyx, R.id.leftImage);
		assertTrue(Screen.shown(qcyx, R.id.relative2));
		assertFalse(Screen.shown(qcyx, R.id.relative3));
		Screen.click(qcyx, R.id.leftImage);
		assertTrue(Screen.shown(qcyx, R.id.relative1));
		assertFalse(Screen.shown(qcyx, R.id.image));
		assertFalse(Screen.shown(qcyx, R.id.relative2));
		assertFalse(Screen.shown(qcyx, R.id.leftImage));
	}

	@Test
	public void scoreStaysWithinItsBounds()
	{
		TextView score = (TextView) qcyx.findViewById(R.id.textNum);
		// These twelve taps must pull the score to its floor of 15.
		for (int i = 0; i < 12; i++)
		{
			Screen.click(qcyx, R.id.left);
		}
		assertEquals("15", score.getText().toString());
		// From 15, 131 is 116 steps away, so 120 one-step taps reach the cap with 4 to spare and
		// prove it holds.
		for (int i = 0; i < 120; i++)
		{
			Screen.click(qcyx, R.id.right);
		}
		assertEquals("131", score.getText().toString());
	}

	@Test
	public void scoreChoosesTheStepAndArrowsMoveBetweenSteps()
	{
		// At the starting score, bt2 opens the step panel at the fourth text and button.
		Screen.click(qcyx, R.id.bt2);
		assertTrue(Screen.shown(qcyx, R.id.relative3));
		assertTrue(Screen.shown(qcyx, R.id.leftImage));
		assertStep(R.drawable.tab01_wenzi_04, R.drawable.tab01_bt_04, R.drawable.tab01_bg_06);

		Screen.click(qcyx, R.id.dsleft);
		Screen.click(qcyx, R.id.dsleft);
		// Two left arrows change only the picture, so the arrows move between pictures within a
		// step as well as across steps.
		assertStep(R.drawable.tab01_wenzi_04, R.drawable.tab01_bt_04, R.drawable.tab01_bg_05);
		Screen.click(qcyx, R.id.bt03);
		Screen.click(qcyx, R.id.dsright);
		Screen.click(qcyx, R.id.dsright);
		Screen.click(qcyx, R.id.dsright);
		// The test checks only where the combined bt03 and three right arrows end: the fifth text
		// with its last picture.
		assertStep(R.drawable.tab01_wenzi_05, R.drawable.tab01_bt_05, R.drawable.tab01_bg_08);

		// bt03 on the last step leaves the step panel for relative4.
		Screen.click(qcyx, R.id.bt03);
		assertTrue(Screen.shown(qcyx, R.id.relative4));
		assertFalse(Screen.shown(qcyx, R.id.relative3));
		Screen.click(qcyx, R.id.leftImage);
		assertTrue(Screen.shown(qcyx, R.id.relative3));
		Screen.click(qcyx, R.id.leftImage);
		assertTrue(Screen.shown(qcyx, R.id.relative1));
		assertFalse(Screen.shown(qcyx, R.id.leftImage));
	}

	@Test
	public void highScoresOpenTheLastStep()
	{
		// 120 taps put the score at its cap of 131, as the bounds test shows.
		for (int i = 0; i < 120; i++)
		{
			Screen.click(qcyx, R.id.right);
		}
		Screen.click(qcyx, R.id.bt2);
		assertStep(R.drawable.tab01_wenzi_05, R.drawable.tab01_bt_05, R.drawable.tab01_bg_08);
	}

	@Test
	public void lastPageOpensTabOneAndLeaves()
	{
		// bt04 hands over to the tab screen with extras and finishes this activity, so back does
		// not return to it.
		Screen.click(qcyx, R.id.bt04);
		Intent next = shadowOf(qcyx).getNextStartedActivity();
		assertEquals(IndexTabActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(next.getExtras());
		assertTrue(qcyx.isFinishing());
	}

	@Test
	public void zoomKeepsTheAspectRatioAndNoBytesGiveNoPicture()
	{
		// Zooming 800x600 to a width of 400 gives a height of 600 × 400 / 800 = 300.
		Bitmap zoomed = QcyxTabItemActivity.zoomBitmap(
				Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888), 400);
		assertEquals(400, zoomed.getWidth());
		assertEquals(300, zoomed.getHeight());
		assertNull(qcyx.getPicFromBytes(null, null));
	}
}
