package com.cn.solrotec.yasi.activity.mjmf;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A row of the layout per item; taps are posted to the handler.
 */
public abstract class RowAdapter<T> extends BaseAdapter
{
	protected Context context;
	protected List<T> items;
	protected int layout;
	protected Handler handler;

	public RowAdapter(Context context, List<T> items, int layout, Handler handler)
	{
		this.context = context;
		this.items = items;
		this.layout = layout;
		this.handler = handler;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * The row to fill: the one given back for reuse, or a new one.
	 */
	protected View row(View convertView, ViewGroup parent)
	{
		return convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layout, parent, false);
	}
}
