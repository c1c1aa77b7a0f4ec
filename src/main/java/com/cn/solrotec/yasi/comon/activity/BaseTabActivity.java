package com.cn.solrotec.yasi.comon.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cn.solrotec.yasi.R;

/**
 * Base of the tab screen: each tab's button in the layout switches to that tab.
 */
public abstract class BaseTabActivity extends TabActivity implements TabHost.OnTabChangeListener
{
	/**
	 * A tab with that tag and that activity as content; the view buttonId switches to it.
	 */
	protected void addTab(final String tag, int buttonId, Intent content)
	{
		getTabHost().addTab(getTabHost().newTabSpec(tag).setIndicator(tag).setContent(content));
		findViewById(buttonId).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getTabHost().setCurrentTabByTag(tag);
			}
		});
	}

	/**
	 * Fills the head: an image of 0 hides its view, the texts describe the images and the listener
	 * takes their clicks.
	 */
	protected void setHeadView(View head, int leftImageId, String leftText, String title,
			int rightImageId, String rightText, View.OnClickListener listener, Context context)
	{
		ImageView leftImage = (ImageView) head.findViewById(R.id.leftImage);
		ImageView rightImage = (ImageView) head.findViewById(R.id.rightImage);
		((TextView) head.findViewById(R.id.centerTitle)).setText(title);
		setHeadImage(leftImage, leftImageId, leftText, listener, context);
		setHeadImage(rightImage, rightImageId, rightText, listener, context);
	}

	private void setHeadImage(ImageView view, int imageId, String text,
			View.OnClickListener listener, Context context)
	{
		if (imageId == 0)
		{
			view.setVisibility(View.GONE);
			return;
		}
		view.setImageDrawable(context.getResources().getDrawable(imageId));
		view.setContentDescription(text);
		view.setOnClickListener(listener);
		view.setVisibility(View.VISIBLE);
	}
}
