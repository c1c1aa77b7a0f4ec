/*
 * Shows a two-button screen whose answer goes to UploadService through its static mHandler. One
 * button closes the screen and sends message 1; the other closes it and sends message 0.
 */
package com.cn.solrotec.yasi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.activity.mjmf.UploadService;
import com.cn.solrotec.yasi.comon.activity.BaseActivity;

public class DialogActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		Button bt = (Button)findViewById(R.id.surer);
		bt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// mHandler is read here with no null check, so UploadService must have set it
				// before either button is tapped.
				DialogActivity.this.finish();
				UploadService.mHandler.sendEmptyMessage(1);
			}
		});
		Button quite = (Button)findViewById(R.id.quite);
		quite.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				DialogActivity.this.finish();
				UploadService.mHandler.sendEmptyMessage(0);
			}
		});
	}
}
