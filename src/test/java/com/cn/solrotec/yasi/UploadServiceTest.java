/*
 * Tests the reminder flow end to end: reminders are stored as JSON under "block", the splash
 * starts the service, and creating the service checks them against the current day and minute. A
 * due reminder opens DialogActivity and plays the installed sound until either dialog button
 * closes it; reminders for another day or minute do nothing; and one reminder fires only once
 * within its minute. Each created MediaPlayer is collected through the ShadowMediaPlayer create
 * listener so its state and data source can be checked.
 */
package com.cn.solrotec.yasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.cn.solrotec.yasi.activity.DialogActivity;
import com.cn.solrotec.yasi.activity.MjmfTabItemActivity;
import com.cn.solrotec.yasi.activity.StartActivity;
import com.cn.solrotec.yasi.activity.mjmf.UploadService;
import com.cn.solrotec.yasi.comon.util.Contances;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ImplicitServiceContext.class)
public class UploadServiceTest
{
	/**
	 * This file path is installed as a sound and later expected as the player's data source.
	 */
	private static final String SOUND = "/system/media/audio/notifications/Ding.ogg";
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	/**
	 * This is the reference moment for reminder(). Tests reset it just before starting, so
	 * reminders sit close to the current time.
	 */
	private Calendar now = Calendar.getInstance();

	@Before
	public void sounds()
	{
		// singList is static and outlives a test, so it is cleared here so the later count of 1
		// covers only this test.
		MjmfTabItemActivity.singList.clear();
		Host.Sounds.install(SOUND);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** A reminder at the given time from now, as the reminder screen saves it. */
	private JSONObject reminder(int days, int minutes) throws Exception
	{
		// A clone is used so the shared reference time stays unchanged. For example, at 10:00 on a
		// Monday, reminder(0, -2) gives hour 9, minute 58, and week "[1]", because DAY_OF_WEEK 2
		// minus 1 is 1.
		Calendar at = (Calendar) now.clone();
		at.add(Calendar.DAY_OF_MONTH, days);
		at.add(Calendar.MINUTE, minutes);
		return new JSONObject().put("hour", at.get(Calendar.HOUR_OF_DAY))
				.put("minute", at.get(Calendar.MINUTE))
				.put("week", new JSONArray().put(at.get(Calendar.DAY_OF_WEEK) - 1).toString())
				.put("singPosition", 0).put("show", true).put("isPlay", true);
	}

	/** The service that the app's start starts, running. */
	private ServiceController<UploadService> startApp(JSONObject... reminders)
	{
		// The list is committed before the splash is built so it is already stored when the
		// service is created.
		Contances.sharedPreferences.putString("block", new JSONArray(Arrays.asList(reminders)).toString());
		Contances.sharedPreferences.commit();
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Stopping the splash timer keeps it from opening the tab screen, so the only started
		// activity left is the service's dialog.
		splash.timer.cancel();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UploadService.class.getName(),
				app.getPackageManager().resolveService(started, 0).serviceInfo.name);
		ServiceController<UploadService> service = Robolectric.buildService(UploadService.class, started).create();
		// Idling the main looper runs the work the service posted on creation, so a due reminder
		// has already fired when this returns.
		shadowOf(Looper.getMainLooper()).idle();
		splash.finish();
		return service;
	}

	@Test
	public void dueReminderOpensTheDialogAndPlaysUntilItIsClosed() throws Exception
	{
		// The whole scenario runs once for each closing button, since both must finish the dialog
		// and stop the sound.
		for (int button : new int[] { R.id.surer, R.id.quite })
		{
			players.clear();
			now = Calendar.getInstance();
			// one of the two is due even if the minute turns meanwhile
			ServiceController<UploadService> service = startApp(reminder(0, 0), reminder(0, 1));
			Intent dialog = shadowOf(app).getNextStartedActivity();
			assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
			// The flag is required to start an activity from a service rather than from an
			// activity.
			assertTrue((dialog.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
			// The two reminders are a minute apart, so at most one matches and only one dialog
			// opens.
			assertNull(shadowOf(app).getNextStartedActivity());
			assertEquals(1, players.size());
			assertTrue(players.get(0).isPlaying());
			assertEquals(DataSource.toDataSource(SOUND), shadowOf(players.get(0)).getDataSource());
			assertEquals(1, MjmfTabItemActivity.singList.size());

			DialogActivity screen = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
			Screen.click(screen, button);
			assertTrue(screen.isFinishing());
			// END means the player was released, not just paused.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
			// Destroying the service ends this round so it cannot fire into the next one.
			service.destroy();
		}
	}

	@Test
	public void remindersForAnotherDayOrMinuteDoNotFire() throws Exception
	{
		// These are tomorrow at this minute, three days on plus one minute, and two minutes ago
		// today; each differs in day or minute.
		startApp(reminder(1, 0), reminder(3, 1), reminder(0, -2));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(players.isEmpty());
	}

	@Test
	public void aDueReminderFiresOnceInItsMinute() throws Exception
	{
		long minute;
		int dialogs;
		do
		{
			now = Calendar.getInstance();
			minute = now.getTimeInMillis() / 60000;
			ServiceController<UploadService> service = startApp(reminder(0, 0));
			// Twenty simulated seconds let the service check again within the same minute.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
			// This drains every started activity and counts them as dialogs.
			for (dialogs = 0; shadowOf(app).getNextStartedActivity() != null; dialogs++)
			{
			}
			service.destroy();
		}
		while (minute != System.currentTimeMillis() / 60000);
		assertEquals(1, dialogs);
	}
}
