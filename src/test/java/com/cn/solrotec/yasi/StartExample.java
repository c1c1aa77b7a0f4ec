package com.cn.solrotec.yasi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start, with Robolectric as the host: launches the manifest's launcher activity, lets
 * its 3 s timer fire, follows it to the tab screen, creates the service it started and the current
 * tab's activity, and prints each screen reached. Run it alone: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ImplicitServiceContext.class)
public class StartExample
{
	@Test
	public void start() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = launch(launch);

		Intent serviceIntent = shadowOf(app).getNextStartedService();
		String serviceName = app.getPackageManager().resolveService(serviceIntent, 0).serviceInfo.name;
		Service service = Robolectric.buildService(
				Class.forName(serviceName).asSubclass(Service.class), serviceIntent).create().get();
		System.out.println("service started: " + service.getClass().getName());

		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("splash finished: " + splash.isFinishing());
		Activity index = launch(shadowOf(splash).getNextStartedActivity());

		TabHost tabHost = ((TabActivity) index).getTabHost();
		System.out.println("current tab: " + tabHost.getCurrentTabTag());
		launch(shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent());
	}

	private Activity launch(Intent intent) throws Exception
	{
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("screen: " + type.getSimpleName());
		return activity;
	}
}
