/*
 * Groups two Robolectric shadows, one for the context and one for Camera, with a content provider
 * that a test installs before MediaStore is queried. install also registers each sound with
 * ShadowMediaPlayer so that it can be played.
 */
package com.cn.solrotec.yasi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part that Robolectric lacks or does otherwise, for the start and the tests.
 */
public class Host
{
	/** Android refuses an implicit service intent only from targetSdkVersion 21 on. */
	@Implements(className = ShadowContextImpl.CLASS_NAME)
	public static class ImplicitServiceContext extends ShadowContextImpl
	{
		@Override
		protected void validateServiceIntent(Intent service)
		{
			// The check runs only when the manifest's target is 21 or higher, so under a lower
			// target the service can be started with an implicit intent.
			if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 21)
			{
				super.validateServiceIntent(service);
			}
		}
	}

	/** A camera whose picture is the JPEG that a test sets. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera
	{
		/**
		 * Static so a test can set the JPEG before the screen's button is clicked; last keeps the
		 * shadow that took the picture.
		 */
		public static byte[] picture;
		public static JpegCamera last;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg)
		{
			last = this;
			// The JPEG callback runs at once on the calling thread with a null camera, so the
			// screen must not use that argument.
			jpeg.onPictureTaken(picture, null);
		}
	}

	/** MediaStore's notification sounds: the given files, each playable. */
	public static class Sounds extends ContentProvider
	{
		/**
		 * Empty until install runs, so a query before then returns no rows.
		 */
		static String[] paths = {};

		public static void install(String... soundPaths)
		{
			paths = soundPaths;
			for (String path : paths)
			{
				// Each path gets a 3000 ms length and no preparation delay, so setDataSource and
				// prepare on it succeed in tests.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
						new ShadowMediaPlayer.MediaInfo(3000, 0));
			}
			// Registered under MediaStore's authority, so its Audio URIs reach query.
			Robolectric.setupContentProvider(Sounds.class, MediaStore.AUTHORITY);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
		{
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < paths.length; i++)
			{
				Object[] row = new Object[projection.length];
				for (int c = 0; c < row.length; c++)
				{
					// The DATA column gets the path and every other column gets the row number
					// counting from 1, standing as an _ID. Selection and order are ignored, so
					// every path counts as a notification sound, in the given order.
					row[c] = MediaStore.Audio.Media.DATA.equals(projection[c]) ? paths[i] : i + 1;
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}
	}
}
