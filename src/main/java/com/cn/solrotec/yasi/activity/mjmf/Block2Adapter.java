/*
 * Turns each stored reminder map into one row: its zero-padded time, then the names of its chosen
 * days. A delete is handed back to the owning screen through the handler; the list is not edited
 * here.
 */
package com.cn.solrotec.yasi.activity.mjmf;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solrotec.yasi.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;
import java.util.Map;

/**
 * The saved reminders: a row each with its time as HH:mm and its days. A row's delete posts 7
 * with its position in arg1.
 */
public class Block2Adapter extends RowAdapter<Map<String, Object>>
{
	public Block2Adapter(Context context, List<Map<String, Object>> reminders, int layout,
			Handler handler)
	{
		super(context, reminders, layout, handler);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		convertView = row(convertView, parent);
		Map<String, Object> reminder = items.get(position);
		// %02d needs hour and minute as Integer values, which is how Jsontool returns them; 7 and
		// 5 become 07:05.
		StringBuilder text = new StringBuilder(String.format("%02d:%02d",
				reminder.get("hour"), reminder.get("minute")));
		try
		{
			JSONArray week = new JSONArray(reminder.get("week").toString());
			for (int i = 0; i < week.length(); i++)
			{
				// -1 marks a day that was not chosen; a stored week of [1,3] appends DAY_NAMES[1]
				// and DAY_NAMES[3].
				if (week.getInt(i) != -1)
				{
					text.append(' ').append(BlockAdapter.DAY_NAMES[week.getInt(i)]);
				}
			}
		}
		catch (JSONException e)
		{
			// If the week cannot be parsed, the row still shows the time and any names appended
			// before the error.
			e.printStackTrace();
		}
		((TextView) convertView.findViewById(R.id.block)).setText(text);
		convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.obtainMessage(7, position, 0).sendToTarget();
			}
		});
		return convertView;
	}
}
