/*
 * Holds the device camera only between onResume and onPause, and draws its preview on the layout's
 * SurfaceView once that surface exists. The button takes a JPEG, which is decoded, narrowed if too
 * wide, recompressed and returned to the caller as the activity result.
 */
package com.cn.solrotec.yasi.activity.qcyx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.activity.QcyxTabItemActivity;
import com.cn.solrotec.yasi.comon.activity.BaseActivity;
import com.cn.solrotec.yasi.comon.util.Listenertool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Camera preview. The button takes a picture and returns it as JPEG bytes under "bitmap" in the
 * Bundle "data", scaled down to fit an Intent.
 */
public class CameraPreview extends BaseActivity implements SurfaceHolder.Callback,
		View.OnClickListener, Camera.PictureCallback
{
	private static final int MAX_WIDTH = 480;
	private Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		((SurfaceView) findViewById(R.id.surfaceView)).getHolder().addCallback(this);
		Listenertool.bindOnCLickListener(act, this, R.id.camera);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Opened here and released in onPause, so the camera is free whenever this screen is not
		// in front; surfaceCreated expects it to be open already.
		camera = Camera.open();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		try
		{
			// A failure to attach the surface is printed and leaves the preview off.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	@Override
	public void onClick(View v)
	{
		// Only the JPEG callback is passed, so onPictureTaken receives compressed data, not raw
		// data.
		camera.takePicture(null, null, this);
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera)
	{
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Only pictures wider than MAX_WIDTH go through zoomBitmap; a picture 320 wide keeps its
		// size.
		if (bitmap.getWidth() > MAX_WIDTH)
		{
			bitmap = QcyxTabItemActivity.zoomBitmap(bitmap, MAX_WIDTH);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 90 gives up some detail for a smaller byte array in the result.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		Bundle bundle = new Bundle();
		bundle.putByteArray("bitmap", out.toByteArray());
		Intent intent = new Intent();
		intent.putExtra("data", bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}
