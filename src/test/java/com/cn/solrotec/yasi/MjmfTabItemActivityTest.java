/*
 * Drives the screen opened by the tab4 button through its routine picture pages, video and share
 * links. It also sets up a new reminder with the hour and minute wheels, the day list and the
 * sound list. Last, it covers the stored reminder list, its deletes and how it handles bad stored
 * text.
 */
package com.cn.solrotec.yasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cn.solrotec.yasi.activity.MjmfTabItemActivity;
import com.cn.solrotec.yasi.activity.mjmf.SingAdapter;
import com.cn.solrotec.yasi.activity.mjmf.VideoViewActivity;
import com.cn.solrotec.yasi.comon.util.Contances;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class MjmfTabItemActivityTest
{
	/**
	 * Host.Sounds serves these in this order, so their indices are the singPosition values a
	 * reminder stores.
	 */
	private static final String[] SOUNDS = { "/system/media/audio/notifications/Ding.ogg",
			"/system/media/audio/notifications/Chime.ogg" };

	@Before
	public void firstStart()
	{
		// The screen's choices live in static fields that outlast any one screen, so each test
		// resets them: no days, the first choice set, the first sound.
		MjmfTabItemActivity.singList.clear();
		Arrays.fill(MjmfTabItemActivity.week, -1);
		Arrays.fill(MjmfTabItemActivity.choiceIds, false);
		MjmfTabItemActivity.choiceIds[0] = true;
		MjmfTabItemActivity.singPosition = 0;
		SingAdapter.player = null;
		// Installed before the screen opens, so the screen's sound scan finds these two files.
		Host.Sounds.install(SOUNDS);
	}

	private MjmfTabItemActivity open()
	{
		return Screen.openTab(R.id.tab4, MjmfTabItemActivity.class);
	}

	private String text(MjmfTabItemActivity mjmf, int id)
	{
		return ((TextView) mjmf.findViewById(id)).getText().toString();
	}

	private ListView list(MjmfTabItemActivity mjmf, int id)
	{
		return (ListView) mjmf.findViewById(id);
	}

	private void assertRoutine(MjmfTabItemActivity mjmf, String title, int pictures)
	{
		assertEquals(title, text(mjmf, R.id.title2));
		assertEquals(pictures, list(mjmf, R.id.listview).getAdapter().getCount());
	}

	private static void drag(View wheel, float... ys)
	{
		// Presses at the first y, moves through the middle values and releases at the last, all at
		// x 10.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
		for (int i = 1; i < ys.length; i++)
		{
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, ys[i], 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, ys[ys.length - 1], 0));
	}

	private static boolean ticked(ListView days, int day)
	{
		// Builds a new row for the day instead of reading the shown list, so the result follows
		// the current week even if the list has not redrawn.
		return days.getAdapter().getView(day, null, days).findViewById(R.id.bts11).getVisibility() == View.VISIBLE;
	}

	private static void store(String reminders)
	{
		Contances.sharedPreferences.putString("block", reminders);
		// Committed because the screen reads the setting back when it opens.
		Contances.sharedPreferences.commit();
	}

	@Test
	public void routinesShowTheirPicturesAndStepWithoutWrapping()
	{
		MjmfTabItemActivity mjmf = open();
		Screen.click(mjmf, R.id.bt01);
		assertTrue(Screen.shown(mjmf, R.id.relative2));
		assertRoutine(mjmf, "黄金消纹术", 11);
		// left on the first routine and right on the last do nothing; the three routines have 11,
		// 8 and 17 pictures.
		Screen.click(mjmf, R.id.left);
		assertRoutine(mjmf, "黄金消纹术", 11);
		Screen.click(mjmf, R.id.right);
		assertRoutine(mjmf, "光感肌速成法", 8);
		Screen.click(mjmf, R.id.right);
		assertRoutine(mjmf, "青春基础5步", 17);
		Screen.click(mjmf, R.id.right);
		assertRoutine(mjmf, "青春基础5步", 17);
		Screen.click(mjmf, R.id.left);
		assertRoutine(mjmf, "光感肌速成法", 8);

		Screen.click(mjmf, R.id.leftImage);
		assertTrue(Screen.shown(mjmf, R.id.relative1));
		Screen.click(mjmf, R.id.bt03);
		assertRoutine(mjmf, "青春基础5步", 17);
	}

	@Test
	public void videoPlaysTheChosenRoutine()
	{
		MjmfTabItemActivity mjmf = open();
		Screen.click(mjmf, R.id.bt02);
		Screen.click(mjmf, R.id.vre);
		Intent video = shadowOf(mjmf).getNextStartedActivity();
		assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://media.example/videos/step2.mp4", video.getStringExtra("mediaPlayerUrl"));

		// The captured intent starts the player screen, which must begin playback on its own.
		VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, video).setup().get();
		VideoView view = (VideoView) player.findViewById(R.id.videoview);
		assertEquals("http://media.example/videos/step2.mp4", shadowOf(view).getVideoURIString());
		assertTrue(view.isPlaying());
	}

	@Test
	public void shareAsksTheBrowserToViewThePage()
	{
		MjmfTabItemActivity mjmf = open();
		Screen.click(mjmf, R.id.bt01);
		Screen.click(mjmf, R.id.bt05);
		Intent share = shadowOf(mjmf).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		assertEquals(Uri.parse("http://social.example/p/1000000000000000"), share.getData());
	}

	@Test
	public void newReminderIsSetUpSavedAndListed() throws Exception
	{
		open();
		MjmfTabItemActivity mjmf = open();
		Screen.click(mjmf, R.id.bt01);
		Screen.click(mjmf, R.id.bt04);
		assertTrue(Screen.shown(mjmf, R.id.relative3));
		assertFalse(Screen.shown(mjmf, R.id.rightImage));
		Screen.click(mjmf, R.id.bt06);
		assertTrue(Screen.shown(mjmf, R.id.relative4));

		WheelView hours = (WheelView) mjmf.findViewById(R.id.hour);
		WheelView mins = (WheelView) mjmf.findViewById(R.id.mins);
		// Takes one wheel row as 40 dp, converted to pixels for this display.
		float item = 40 * mjmf.getResources().getDisplayMetrics().density;
		// A drag up of two rows plus 10 px lands on hour 2.
		drag(hours, 200, 190, 200 - 2 * item - 10);
		assertEquals(2, hours.getCurrentItem());
		// Thirty rows further stops at 23, so the hour wheel does not wrap.
		drag(hours, 200, 190, 200 - 30 * item);
		assertEquals(23, hours.getCurrentItem());
		// A touch with no movement one row below the centre of the minute wheel selects the next
		// item, 1.
		float below = mins.getHeight() / 2f + item;
		drag(mins, below);
		assertEquals(1, mins.getCurrentItem());
		// Dragging down two rows from 1 gives 59, so the minute wheel wraps: 1 - 2 = -1 becomes
		// 59.
		drag(mins, 100, 110, 100 + 2 * item + 10);
		assertEquals(59, mins.getCurrentItem());

		Screen.click(mjmf, R.id.time);
		assertTrue(Screen.shown(mjmf, R.id.relative5));
		ListView days = list(mjmf, R.id.listview3);
		// Ticks days 1 to 5 through each row's own click listener.
		for (int day = 1; day <= 5; day++)
		{
			Screen.click(days.getAdapter().getView(day, null, days));
		}
		for (int day = 0; day < 7; day++)
		{
			assertEquals(day >= 1 && day <= 5, ticked(days, day));
		}
		Screen.click(mjmf, R.id.leftImage);
		assertTrue(Screen.shown(mjmf, R.id.relative4));
		// Days 1 to 5 are summed up as the single word asserted here rather than listed by name.
		assertEquals("工作日", text(mjmf, R.id.time));

		Screen.click(mjmf, R.id.sing);
		assertTrue(Screen.shown(mjmf, R.id.relative6));
		ListView sounds = list(mjmf, R.id.listview4);
		assertEquals(SOUNDS.length, sounds.getAdapter().getCount());
		// Picks the second file; the button then shows its file name and its preview plays.
		Screen.click(sounds.getAdapter().getView(1, null, sounds));
		assertEquals("Chime.ogg", text(mjmf, R.id.sing));
		assertTrue(SingAdapter.player.isPlaying());
		Screen.click(mjmf, R.id.leftImage);

		Screen.click(mjmf, R.id.bt08);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Screen.shown(mjmf, R.id.relative3));
		assertEquals(1, list(mjmf, R.id.listview2).getAdapter().getCount());
		JSONObject saved = new JSONArray(Contances.sharedPreferences.getString("block", "")).getJSONObject(0);
		assertEquals(23, saved.getInt("hour"));
		assertEquals(59, saved.getInt("minute"));
		// week is stored as a string holding each day's index or -1, so days 1 to 5 here.
		assertEquals("[-1,1,2,3,4,5,-1]", saved.getString("week"));
		assertEquals(1, saved.getInt("singPosition"));
	}

	@Test
	public void daySummaryNamesTheChosenDays()
	{
		MjmfTabItemActivity mjmf = open();
		ListView days = list(mjmf, R.id.listview3);
		// With day 6 alone the text is that day's name; with days 0 and 6 it is the single word
		// asserted.
		Screen.click(days.getAdapter().getView(6, null, days));
		assertEquals("星期六", text(mjmf, R.id.time));
		Screen.click(days.getAdapter().getView(0, null, days));
		assertEquals("周末", text(mjmf, R.id.time));
		Screen.click(days.getAdapter().getView(6, null, days));
		Screen.click(days.getAdapter().getView(2, null, days));
		// With days 0 and 2 ticked, the text names day 0 only.
		assertEquals("星期日", text(mjmf, R.id.time));
		Screen.click(days.getAdapter().getView(0, null, days));
		Screen.click(days.getAdapter().getView(2, null, days));
		// With no day left, the screen falls back to today: today's name shows, and its week entry
		// and tick are set.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		assertEquals(new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" }[today],
				text(mjmf, R.id.time));
		assertEquals(today, MjmfTabItemActivity.week[today]);
		assertTrue(ticked(days, today));
	}

	@Test
	public void savedRemindersAreListedAndDeleted() throws Exception
	{
		// week is a JSON string inside each object, as the screen saves it; 7:05 on days 1 and 3
		// shows as 07:05 followed by those two day names.
		store("[{\"hour\":7,\"minute\":5,\"week\":\"[1,3]\",\"singPosition\":0,\"show\":true,\"isPlay\":true},"
				+ "{\"hour\":21,\"minute\":30,\"week\":\"[0]\",\"singPosition\":1,\"show\":true,\"isPlay\":false}]");
		MjmfTabItemActivity mjmf = open();
		ListView reminders = list(mjmf, R.id.listview2);
		assertEquals(2, reminders.getAdapter().getCount());
		View first = reminders.getAdapter().getView(0, null, reminders);
		assertEquals("07:05 星期一 星期三", ((TextView) first.findViewById(R.id.block)).getText().toString());

		// Delete removes the row and rewrites the stored list, leaving only the 21:30 reminder.
		Screen.click(first.findViewById(R.id.delete));
		assertEquals(1, reminders.getAdapter().getCount());
		JSONArray stored = new JSONArray(Contances.sharedPreferences.getString("block", ""));
		assertEquals(1, stored.length());
		assertEquals(21, stored.getJSONObject(0).getInt("hour"));
	}

	@Test
	public void badStoredRemindersLeaveTheListEmpty()
	{
		store("[{\"hour\":7,");
		// Truncated JSON leaves the list empty instead of stopping the screen.
		assertEquals(0, list(open(), R.id.listview2).getAdapter().getCount());
	}
}
