package com.cn.solrotec.yasi.comon.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Contances
{
	/**
	 * The app's stored settings, set up by BaseApplication.
	 */
	public static Preferences sharedPreferences;

	/**
	 * The app's SharedPreferences and their editor in one: put, then commit to store.
	 */
	public static class Preferences
	{
		private final SharedPreferences preferences;
		private final SharedPreferences.Editor editor;

		public Preferences(Context context)
		{
			preferences = context.getSharedPreferences("yasi", Context.MODE_PRIVATE);
			editor = preferences.edit();
		}

		public String getString(String key, String defValue)
		{
			return preferences.getString(key, defValue);
		}

		public void putString(String key, String value)
		{
			editor.putString(key, value);
		}

		public boolean commit()
		{
			return editor.commit();
		}
	}
}
