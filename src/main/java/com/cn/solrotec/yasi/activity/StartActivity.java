/*
 * Shows the start screen, starts a service by action name and after three seconds opens
 * IndexTabActivity. The delay runs on a Timer thread, so MyTimerTask only sends a message to
 * handler, and handler makes the switch on the main thread and finishes this activity.
 */
package com.cn.solrotec.yasi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.comon.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseActivity {
	public RelativeLayout startLayout;
	public Timer timer = new Timer();
	public TimerTask task = new MyTimerTask();
	private static final int TIME_TO = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		this.startLayout = (RelativeLayout) findViewById(R.id.startLayout);
		
		//启动service
		Intent uploadIntent = new Intent("com.cn.solrotec.yasi.activity.mjmf.UploadService");
		startService(uploadIntent);
		// The 1000 ms period has no effect: the first run cancels the timer, so the task runs
		// once, after 3000 ms.
		timer.schedule(task, 3000, 1000);
	}
	public class MyTimerTask extends TimerTask {

		@Override
		public void run() {
			// Stops the timer after this single run and drops the reference to it.
			timer.cancel();
			timer.purge();
			timer = null;
			Message msg = new Message();
			msg.arg1 = TIME_TO;
			handler.sendMessage(msg);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash early cancels the pending switch to the tabs.
		task.cancel();
		handler.removeCallbacksAndMessages(null);
	}
	public void naviToIndex() {
		Intent intent = new Intent(StartActivity.this, IndexTabActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		this.finish();
	}
	
	/**
	 * This handler is built along with the activity on the main thread, so handleMessage and
	 * naviToIndex run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.arg1) {
			case TIME_TO:
				naviToIndex();
				break;
			}
		}
	};
}
