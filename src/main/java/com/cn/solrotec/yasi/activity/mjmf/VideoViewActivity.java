/*
 * Points the layout's VideoView at the URL string carried by the intent and starts playback at
 * once.
 */
package com.cn.solrotec.yasi.activity.mjmf;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.comon.activity.BaseActivity;

/**
 * Plays the extra "mediaPlayerUrl" with media controls.
 */
public class VideoViewActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoview);
		VideoView videoView = (VideoView) findViewById(R.id.videoview);
		// The controller gives the user play, pause and seek controls anchored to the view.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("mediaPlayerUrl")));
		videoView.start();
	}
}
