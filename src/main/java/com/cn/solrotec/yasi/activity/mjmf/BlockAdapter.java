package com.cn.solrotec.yasi.activity.mjmf;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.activity.MjmfTabItemActivity;

import java.util.Arrays;

/**
 * The day picker: seven rows from Sunday to Saturday, ticked as MjmfTabItemActivity.week holds
 * them (its index when chosen, -1 when not). A tap toggles the day there and in days, then posts 0.
 */
public class BlockAdapter extends RowAdapter<String>
{
	public static final String[] DAY_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四",
			"星期五", "星期六" };
	private boolean[] days;

	public BlockAdapter(Context context, boolean[] days, int layout, Handler handler)
	{
		super(context, Arrays.asList(DAY_NAMES), layout, handler);
		this.days = days;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		convertView = row(convertView, parent);
		((TextView) convertView.findViewById(R.id.timeItem)).setText(items.get(position));
		convertView.findViewById(R.id.bts11).setVisibility(
				MjmfTabItemActivity.week[position] != -1 ? View.VISIBLE : View.INVISIBLE);
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				days[position] = MjmfTabItemActivity.week[position] == -1;
				MjmfTabItemActivity.week[position] = days[position] ? position : -1;
				handler.sendEmptyMessage(0);
			}
		});
		return convertView;
	}
}
