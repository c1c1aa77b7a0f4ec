package com.cn.solrotec.yasi.comon.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. Bitmaps that a screen adds to listBimap are recycled when it is destroyed.
 */
public class BaseActivity extends Activity
{
	protected Activity act = this;
	protected List<Bitmap> listBimap = new ArrayList<Bitmap>();

	/**
	 * The drawable resource's image as a Bitmap.
	 */
	public static Bitmap readBitMap(Context context, int resId)
	{
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		for (Bitmap bitmap : listBimap)
		{
			if (bitmap != null)
			{
				bitmap.recycle();
			}
		}
		listBimap.clear();
	}
}
