/*
 * Backs a list with one ImageView row per drawable id in the array, reusing the recycled row when
 * the list passes one in.
 */
package com.cn.solrotec.yasi.activity.mjmf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.solrotec.yasi.R;

/**
 * A row per picture of a routine.
 */
public class ImageAdapter extends BaseAdapter
{
	private Context context;
	private int[] images;
	private int layout;

	public ImageAdapter(Context context, int[] images, int layout)
	{
		this.context = context;
		this.images = images;
		this.layout = layout;
	}

	@Override
	public int getCount()
	{
		return images.length;
	}

	@Override
	public Object getItem(int position)
	{
		// The item is the drawable id itself, and a row's id is its position.
		return images[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// Inflated against parent so it gets that parent's layout params, but not attached,
			// because the list attaches it.
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.item)).setImageResource(images[position]);
		return convertView;
	}
}
