package com.cn.solrotec.yasi.comon.activity;

import android.app.Application;

import com.cn.solrotec.yasi.comon.util.Contances;

/**
 * Sets up the app's stored settings before any screen or the service reads them.
 */
public class BaseApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		Contances.sharedPreferences = new Contances.Preferences(this);
	}
}
