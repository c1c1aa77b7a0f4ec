package com.cn.solrotec.yasi.comon.util;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class AnimationUtil
{
	/**
	 * Runs the anim resource on the view; repeat runs it without end.
	 */
	public static void animation1(ImageView view, int animRes, boolean repeat)
	{
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
		if (repeat)
		{
			animation.setRepeatCount(Animation.INFINITE);
		}
		view.startAnimation(animation);
	}
}
