package com.cn.solrotec.yasi.comon.util;

import android.app.Activity;
import android.view.View;

public class Listenertool
{
	/**
	 * Sets the listener on each of the activity's views with those ids.
	 */
	public static void bindOnCLickListener(Activity activity, View.OnClickListener listener, int... ids)
	{
		for (int id : ids)
		{
			activity.findViewById(id).setOnClickListener(listener);
		}
	}
}
