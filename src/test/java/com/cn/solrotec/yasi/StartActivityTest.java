/*
 * Checks the splash screen: creating it starts a service that resolves to UploadService, and no
 * activity starts at once. After at least three seconds of real time it opens the tab screen with
 * a slide transition and finishes itself. The ImplicitServiceContext shadow is in place so the
 * started service intent can be recorded and resolved.
 */
package com.cn.solrotec.yasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cn.solrotec.yasi.activity.IndexTabActivity;
import com.cn.solrotec.yasi.activity.StartActivity;
import com.cn.solrotec.yasi.activity.mjmf.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ImplicitServiceContext.class)
public class StartActivityTest
{
	@Test
	public void splashStartsTheServiceAndOpensTheTabsAfterThreeSeconds() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// The clock is read before the splash is built, so the measured delay covers its creation.
		long start = System.currentTimeMillis();
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		ShadowActivity screen = shadowOf(splash);

		Intent service = shadowOf(app).getNextStartedService();
		// The intent is resolved through the package manager, so the check holds whether it names
		// the class or only matches it.
		assertEquals(UploadService.class.getName(),
				app.getPackageManager().resolveService(service, 0).serviceInfo.name);
		assertNull(screen.peekNextStartedActivity());

		// The loop polls every 50 ms and idles the main looper so work posted from the splash's
		// timer runs. It gives up after 10 s so a splash that never moves on fails instead of
		// hanging.
		while (screen.peekNextStartedActivity() == null && System.currentTimeMillis() - start < 10000)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertEquals(IndexTabActivity.class.getName(),
				screen.getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.in_to_right, screen.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.out_to_left, screen.getPendingTransitionExitAnimationResourceId());
		assertTrue(splash.isFinishing());
	}
}
