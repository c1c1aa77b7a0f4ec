/*
 * Lists sound file paths by file name and ticks the one flagged in
 * MjmfTabItemActivity.singChoiceIds. A tap writes the choice into that screen's static fields,
 * previews the sound and tells the screen through its handler.
 */
package com.cn.solrotec.yasi.activity.mjmf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.activity.MjmfTabItemActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The sound picker: a row per sound file. A tap chooses the sound, plays it in place of the one
 * before and posts 1 with its position in arg1.
 */
public class SingAdapter extends RowAdapter<String>
{
	/**
	 * Static, so one preview plays across all adapters; the next tap stops and releases it first.
	 */
	public static MediaPlayer player;

	public SingAdapter(Context context, List<String> paths, int layout, Handler handler)
	{
		super(context, paths, layout, handler);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		convertView = row(convertView, parent);
		String path = items.get(position);
		((TextView) convertView.findViewById(R.id.timeItem)).setText(path.substring(path.lastIndexOf('/') + 1));
		convertView.findViewById(R.id.bts11).setVisibility(
				MjmfTabItemActivity.singChoiceIds[position] ? View.VISIBLE : View.INVISIBLE);
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MjmfTabItemActivity.singPosition = position;
				// Clearing every flag before setting one keeps the choice single.
				Arrays.fill(MjmfTabItemActivity.singChoiceIds, false);
				MjmfTabItemActivity.singChoiceIds[position] = true;
				play(items.get(position));
				handler.obtainMessage(1, position, 0).sendToTarget();
			}
		});
		return convertView;
	}

	private void play(String path)
	{
		if (player != null)
		{
			player.stop();
			player.release();
		}
		player = new MediaPlayer();
		try
		{
			player.setDataSource(path);
			// If a step throws, the error is printed and player keeps the unstarted instance,
			// which the next tap releases.
			player.prepare();
			player.start();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
