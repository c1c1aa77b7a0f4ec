/*
 * Does all its work on one main-thread handler. The check runnable reposts itself and reads the
 * stored list afresh each time, so edits take effect on the next check. fired and checkedMinute
 * together keep a reminder from firing twice in a minute. player holds at most one alarm sound,
 * because stopSound ends the old one before a new one starts.
 */
package com.cn.solrotec.yasi.activity.mjmf;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;

import com.cn.solrotec.yasi.activity.DialogActivity;
import com.cn.solrotec.yasi.activity.MjmfTabItemActivity;
import com.cn.solrotec.yasi.comon.util.Contances;
import com.cn.solrotec.yasi.comon.util.Jsontool;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The reminder service. While it runs it checks the reminders saved under "block" every 20 s; one
 * whose day is today and whose hour and minute are now fires once in that minute: "show" opens
 * DialogActivity and "isPlay" plays its sound, from singList (filled here if the reminder screen has
 * not run since the start). mHandler 1 and 0 stop the sound.
 */
public class UploadService extends Service
{
	private static final long CHECK_MILLIS = 20 * 1000;
	public static Handler mHandler;
	private MediaPlayer player;
	private long checkedMinute = -1;
	private List<Map<String, Object>> fired = new ArrayList<Map<String, Object>>();

	private Runnable check = new Runnable()
	{
		@Override
		public void run()
		{
			// Reposting before the check keeps the 20 s rhythm measured from the start of each
			// run; onDestroy removes it.
			mHandler.postDelayed(this, CHECK_MILLIS);
			checkReminders(Calendar.getInstance());
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();
		mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == 1 || msg.what == 0)
				{
					stopSound();
				}
			}
		};
		mHandler.post(check);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mHandler.removeCallbacks(check);
		stopSound();
	}

	private void checkReminders(Calendar now)
	{
		// Counts whole minutes since the epoch; a new value empties fired. With checks at
		// 07:05:03, :23 and :43, a 07:05 reminder fires on the first check and is skipped on the
		// other two.
		long minute = now.getTimeInMillis() / 60000;
		if (minute != checkedMinute)
		{
			checkedMinute = minute;
			fired.clear();
		}
		try
		{
			List<Map<String, Object>> reminders = Jsontool.jsonArray2List(
					Contances.sharedPreferences.getString("block", "[]"));
			for (Map<String, Object> reminder : reminders)
			{
				// fired compares maps by content because the list is rebuilt on every check, so
				// two identical stored reminders fire only once between them.
				if (!fired.contains(reminder) && isDue(reminder, now))
				{
					fired.add(reminder);
					fire(reminder);
				}
			}
		}
		catch (Exception e)
		{
			// A throw here, including one from a reminder's own fields, ends this check, so
			// reminders later in the list wait for the next one.
			e.printStackTrace();
		}
	}

	private boolean isDue(Map<String, Object> reminder, Calendar now) throws Exception
	{
		if ((Integer) reminder.get("hour") != now.get(Calendar.HOUR_OF_DAY)
				|| (Integer) reminder.get("minute") != now.get(Calendar.MINUTE))
		{
			return false;
		}
		JSONArray week = new JSONArray(reminder.get("week").toString());
		for (int i = 0; i < week.length(); i++)
		{
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives the DAY_NAMES index;
			// -1 entries never match.
			if (week.getInt(i) == now.get(Calendar.DAY_OF_WEEK) - 1)
			{
				return true;
			}
		}
		return false;
	}

	private void fire(Map<String, Object> reminder) throws Exception
	{
		if ((Boolean) reminder.get("show"))
		{
			Intent intent = new Intent(this, DialogActivity.class);
			// This flag is needed to start an activity from a service, which has no task of its
			// own.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		int singPosition = (Integer) reminder.get("singPosition");
		if (MjmfTabItemActivity.singList.isEmpty())
		{
			scanSounds();
		}
		// An index past the end of singList plays nothing; show has already been handled by then.
		if ((Boolean) reminder.get("isPlay") && singPosition < MjmfTabItemActivity.singList.size())
		{
			stopSound();
			player = new MediaPlayer();
			player.setDataSource(MjmfTabItemActivity.singList.get(singPosition));
			player.prepare();
			player.start();
		}
	}

	/**
	 * Fills singList as the reminder screen does: the DATA paths of internal notification sounds
	 * in _ID order.
	 */
	private void scanSounds()
	{
		Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.DATA }, MediaStore.Audio.Media.IS_NOTIFICATION + " != ?",
				new String[] { "0" }, MediaStore.Audio.Media._ID + " asc");
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				MjmfTabItemActivity.singList.add(cursor.getString(0));
			}
			cursor.close();
		}
	}

	private void stopSound()
	{
		if (player != null)
		{
			player.stop();
			player.release();
			// Setting it to null lets a message or onDestroy call stop again without touching a
			// released player.
			player = null;
		}
	}
}
