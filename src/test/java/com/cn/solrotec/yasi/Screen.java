package com.cn.solrotec.yasi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.cn.solrotec.yasi.activity.IndexTabActivity;
import com.cn.solrotec.yasi.comon.activity.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests do as a user: open a tab of the home screen, tap a view, look at what shows.
 */
final class Screen
{
	/** The home screen, switched by its tab button to the tab whose activity is built. */
	static <T extends Activity> T openTab(int tabButton, Class<T> type)
	{
		IndexTabActivity index = Robolectric.buildActivity(IndexTabActivity.class).setup().get();
		click(index, tabButton);
		Intent content = shadowOf(shadowOf(((TabActivity) index).getTabHost()).getCurrentTabSpec())
				.getContentAsIntent();
		return Robolectric.buildActivity(type, content).setup().get();
	}

	static void click(Activity activity, int id)
	{
		click(activity.findViewById(id));
	}

	static void click(View view)
	{
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean shown(Activity activity, int id)
	{
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The placeholder colour of a drawable, which tells the pictures apart. */
	static int color(int drawable)
	{
		return BaseActivity.readBitMap(RuntimeEnvironment.getApplication(), drawable).getPixel(0, 0);
	}

	static int color(Drawable drawable)
	{
		return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
	}

	static int imageColor(Activity activity, int id)
	{
		return color(((ImageView) activity.findViewById(id)).getDrawable());
	}
}
