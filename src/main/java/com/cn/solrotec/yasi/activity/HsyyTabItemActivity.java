/*
 * Runs a timed highlight loop over three tab images and swaps between two panels when those images
 * are tapped. A Handler posts task once in onCreate, and task re-posts itself every 3000 ms until
 * onDestroy removes it. Each step calls changeImage, which reloads all three images with
 * readBitMap and adds the bitmaps to the inherited listBimap. The click handler hides relative1
 * and shows relative2 with a detail bitmap in c1. leftImage works as a back button and is shown
 * only while relative2 is visible.
 */
package com.cn.solrotec.yasi.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.comon.activity.BaseActivity;
import com.cn.solrotec.yasi.comon.util.Listenertool;

public class HsyyTabItemActivity extends BaseActivity implements View.OnClickListener
{
	
	private Button bt1;
	private ImageView c1;
	private TextView textNum;
	private int index=24;

	private RelativeLayout relative1;
	private RelativeLayout relative2;
	private RelativeLayout relative3;
	private RelativeLayout relative4;
	private ImageView image5,image6,image7;
	

	/**
	 * Starts at -1 because task increments before use, so the first run passes position 0.
	 */
	private int mIndex=-1;
	/**
	 * The Handler is created while the activity is constructed on the main thread, so task runs on
	 * the UI thread and may touch the views.
	 */
	private Handler handler=new Handler();
	/**
	 * Reschedules itself before changing the image, so positions run 0, 1, 2, 0, ... with one step
	 * every 3000 ms until the page is destroyed.
	 */
	private Runnable task=new Runnable() 
    {
		 @Override
         public void run() {
              handler.postDelayed(this, 3000);
              mIndex++;
              changeImage(mIndex%3);
         }
    };
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.hsny);
			findViewById(R.id.leftImage).setVisibility(View.GONE);
			
			initView();
			// post runs the first step at once, after initView has found image5 to image7, which
			// changeImage needs.
			handler.post(task);
		}

		@Override
		protected void onDestroy()
		{
			// Without this removal the self-rescheduling task would keep running and repainting
			// the views of a destroyed page.
			handler.removeCallbacks(task);
			super.onDestroy();
		}
		
		private void initView()
		{
			// bt05 to bt07 are both click targets here and the images that the loop repaints, so a
			// tap may be followed by a repaint within 3000 ms.
			Listenertool.bindOnCLickListener(act,this, R.id.bt05,R.id.bt06,R.id.bt07,
					R.id.bt08,R.id.leftImage);
			 bt1 =(Button) this.findViewById(R.id.bt1);
			 c1 =(ImageView)this.findViewById(R.id.c1);
			 textNum = (TextView)this.findViewById(R.id.textNum);
			 relative1 = (RelativeLayout)findViewById(R.id.relative1);
			 relative2 = (RelativeLayout)findViewById(R.id.relative2);
			
			image5 =(ImageView)findViewById(R.id.bt05);
			image6 =(ImageView)findViewById(R.id.bt06);
			image7 =(ImageView)findViewById(R.id.bt07);
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.bt05:
				findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
				relative1.setVisibility(View.GONE);
				relative2.setVisibility(View.VISIBLE);
				
				c1.setImageBitmap(readBitMap(act,R.drawable.tab01_bg_13));
				break;
			case R.id.bt06:
				findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
				relative1.setVisibility(View.GONE);
				relative2.setVisibility(View.VISIBLE);
				
				c1.setImageBitmap(readBitMap(act,R.drawable.tab01_bg_11));
				break;
			// relative1 is made visible just above, so the check takes its first branch and hides
			// leftImage.
			case R.id.leftImage:
				relative1.setVisibility(View.VISIBLE);
				relative2.setVisibility(View.GONE);
				if(relative1.getVisibility() == (View.VISIBLE))
				{
					findViewById(R.id.leftImage).setVisibility(View.GONE);
				}
				else
				{
					findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
				}
				break;
			case R.id.bt07:
				findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
				relative1.setVisibility(View.GONE);
				relative2.setVisibility(View.VISIBLE);
				Bitmap bitmap = readBitMap(act,R.drawable.tab01_bg_12);
				listBimap.add(bitmap);
				c1.setImageBitmap(bitmap);
				break;
			// bt08 returns straight to the first panel without going through leftImage.
			case R.id.bt08:
				findViewById(R.id.leftImage).setVisibility(View.GONE);
				relative1.setVisibility(View.VISIBLE);
				relative2.setVisibility(View.GONE);
				break;
			default:
				break;
			}

		}
		
		
		/**
		 * Position 0 lights image6, 1 lights image7 and 2 lights image5.
		 * Backgrounds are cleared with resource 0 before the bitmaps are set.
		 */
		private void changeImage(int position)
		{
			Bitmap bitmap6 = null;
			Bitmap bitmap7 = null;
			Bitmap bitmap5 = null;
			switch (position)
			{
			case 0:
				 bitmap6 = readBitMap(act,R.drawable.tab01_bt_8_on);
				 bitmap7 = readBitMap(act,R.drawable.tab01_bt_7_off);
				 bitmap5 = readBitMap(act,R.drawable.tab01_bt_9_off);
				image6.setBackgroundResource(0);
				image7.setBackgroundResource(0);
				image5.setBackgroundResource(0);
				
				image6.setImageBitmap(bitmap6);
				image7.setImageBitmap(bitmap7);
				image5.setImageBitmap(bitmap5);
				break;
			case 1:
				 bitmap6 = readBitMap(act,R.drawable.tab01_bt_8_off);
				 bitmap7 = readBitMap(act,R.drawable.tab01_bt_7_on);
				 bitmap5 = readBitMap(act,R.drawable.tab01_bt_9_off);
				image6.setBackgroundResource(0);
				image7.setBackgroundResource(0);
				image5.setBackgroundResource(0);
				
				image6.setImageBitmap(bitmap6);
				image7.setImageBitmap(bitmap7);
				image5.setImageBitmap(bitmap5);

				break;
			case 2:
				 bitmap6 = readBitMap(act,R.drawable.tab01_bt_8_off);
				 bitmap7 = readBitMap(act,R.drawable.tab01_bt_7_off);
				 bitmap5 = readBitMap(act,R.drawable.tab01_bt_9_on);
				image6.setBackgroundResource(0);
				image7.setBackgroundResource(0);
				image5.setBackgroundResource(0);
				
				image6.setImageBitmap(bitmap6);
				image7.setImageBitmap(bitmap7);
				image5.setImageBitmap(bitmap5);

				break;
			default:
				break;
			}
			// task passes mIndex%3, which is always 0 to 2, so three loaded bitmaps are recorded
			// each step. For example, the fourth run has mIndex 3 and gives position 0 again.
			listBimap.add(bitmap6);
			listBimap.add(bitmap7);
			listBimap.add(bitmap5);
		}		
}
