/*
 * Runs a multi-page flow inside one layout: pages relative1 through relative4 are shown or hidden,
 * and the list views works as a back stack whose last entry is the page on screen. Pressing bt1
 * opens CameraPreview for a result, and the returned photo is decoded and shown on relative2. From
 * there bt2 moves to relative3 and turns index into a step mPosition from 0 to 3; index is the
 * number changed with left and right and shown in textNum. The step picks the images drawn in ds,
 * bt03 and relatImage. bt03, dsleft and dsright then move between steps, and bt03 at step 3 pushes
 * relative4, while leftImage pops the stack and bt04 leaves for IndexTabActivity.
 */
package com.cn.solrotec.yasi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.activity.qcyx.CameraPreview;
import com.cn.solrotec.yasi.comon.activity.BaseActivity;
import com.cn.solrotec.yasi.comon.util.AnimationController;
import com.cn.solrotec.yasi.comon.util.AnimationUtil;
import com.cn.solrotec.yasi.comon.util.Listenertool;

import java.util.ArrayList;
import java.util.List;

public class QcyxTabItemActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView left, right, image, bt03, ds, wenzi, relatImage,bt1;
	
	private TextView textNum;
	
	private RelativeLayout relative0, relative1, relative2, relative3,
			relative4;
	private ImageView anin01;
	/**
	 * Number shown in textNum and changed by left and right; it starts at 24, and those handlers
	 * keep it within 15..131.
	 */
	private int index=24;
	/**
	 * Current step from 0 to 3. bt2 sets it from index, and bt03, dsleft and dsright move it; it
	 * decides which images are drawn.
	 */
	private int mPosition=0;
	/**
	 * Back stack of pages. initView seeds it with relative1, and its last entry is the page
	 * currently visible.
	 */
	private List<View> views=new ArrayList<View>();
	private AnimationController animationController ;
	/**
	 * Length and delay in milliseconds for the scale-in of wenzi started in initView.
	 */
	long durationMillis=2000;
	long delayMillis=0;
	private boolean show=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qsyy);
		// The back button stays hidden on the first page, since relative1 is the bottom of the
		// stack and cannot be popped.
		findViewById(R.id.leftImage).setVisibility(View.GONE);
		initView();
	}

	private void initView() {
		// Passes this activity as the listener for the listed ids, so every page button is handled
		// in onClick.
		Listenertool.bindOnCLickListener(act, this, R.id.bt1, R.id.bt2, R.id.bt03, R.id.bt04,R.id.left,R.id.right,R.id.leftImage,R.id.dsleft,R.id.dsright);
		image = (ImageView) findViewById(R.id.image);
		relatImage = (ImageView) findViewById(R.id.relatImage);
		left = (ImageView) findViewById(R.id.left);
		right = (ImageView) findViewById(R.id.right);
		bt03 = (ImageView) findViewById(R.id.bt03);
		ds = (ImageView) findViewById(R.id.ds);
		wenzi = (ImageView) findViewById(R.id.wenzi);
		textNum = (TextView) findViewById(R.id.textNum);

		relative0 = (RelativeLayout) findViewById(R.id.relative0);
		relative1 = (RelativeLayout) findViewById(R.id.relative1);
		relative2 = (RelativeLayout) findViewById(R.id.relative2);
		relative3 = (RelativeLayout) findViewById(R.id.relative3);
		relative4 = (RelativeLayout) findViewById(R.id.relative4);
		// relative1 is the bottom entry of the stack; the back handler stops when only one entry
		// is left, so it is never removed.
		views.add(relative1);
		anin01 = (ImageView) findViewById(R.id.anin01);
		AnimationUtil.animation1(anin01, R.anim.progress0, true);
		bt1=(ImageView) findViewById(R.id.bt1);
		AnimationUtil.animation1(bt1, R.anim.progress1, true);
		animationController = new AnimationController();
		animationController.scaleIn(wenzi, durationMillis, delayMillis);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries data is taken as a photo, whatever requestCode or resultCode is;
		// a result with no Intent leaves the page unchanged.
		if (data != null) {
			// The photo page relative2 is pushed, so back from a later step shows it with the photo
			// and back from it returns to relative1.
			views.add(relative2);
			relative1.setVisibility(View.GONE);
			// Requires the extras to hold a bundle named data with a byte array named bitmap; if
			// any of these is absent a NullPointerException follows.
			byte[] b = data.getExtras().getBundle("data")
					.getByteArray("bitmap");
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			image.setVisibility(View.VISIBLE);
			image.setImageBitmap(bitmap);
			relative2.setVisibility(View.VISIBLE);
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Decodes the whole byte array into a Bitmap, applying opts when they are given, and returns
	 * null for a null array.
	 */
	public Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		if (bytes != null)
			if (opts != null) {
				return BitmapFactory
						.decodeByteArray(bytes, 0, bytes.length, opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.leftImage:
			// For example, with [relative1, relative2, relative3] a press hides relative3, shows
			// relative2 and leaves two entries; a second press returns to relative1.
			int len=views.size();
			// step back to the previous page unless only the first one is left
			if(len!=1){
				views.get(len-1).setVisibility(View.GONE);
				views.get(len-2).setVisibility(View.VISIBLE);
				views.remove(len-1);
				// After the pop, visibility decides the extras: on relative1 the photo, relative2
				// and the back button itself are hidden, while on relative2 or relative3 the photo
				// is shown again.
				if(relative1.getVisibility() == View.VISIBLE){
					image.setVisibility(View.GONE);
					relative2.setVisibility(View.GONE);					
					findViewById(R.id.leftImage).setVisibility(View.GONE);
				} else if (relative2.getVisibility() == View.VISIBLE
						|| relative3.getVisibility() == View.VISIBLE) {
					image.setVisibility(View.VISIBLE);		
				} 
			}	
			
			break;

		case R.id.bt03:
			// Advances one step per press, and each case draws the images of the step it moves to;
			// at step 3 it instead pushes and shows relative4 and leaves mPosition at 3.
			switch (mPosition) {
			case 0:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_06));
				mPosition=1;
				break;
			case 1:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_07));
				mPosition=2;
				break;
			case 2:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_05));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_05));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_08));
				bt03.setOnClickListener(this);
				mPosition=3;
				break;
			case 3:
				views.add(relative4);
				relative3.setVisibility(View.GONE);
				relative4.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			
			break;
		case R.id.left:
			// Lowers index only while it is 16 or more, so 15 is the floor: from 16 a press gives
			// 15, and from 15 nothing changes.
			if(index>=16){
				index=index-1;
				textNum.setText(index+"");
			}
			break;
		case R.id.right:
			// Raises index only while it is 130 or less, so 131 is the ceiling.
			if(index<=130){
				index=index+1;
				textNum.setText(index+"");
			}
			break;
		case R.id.bt04:
			Intent intent2 = new Intent(act,IndexTabActivity.class);
			// Extra tpe 0 goes to IndexTabActivity, and finishing here means Back will not return
			// to this flow.
			intent2.putExtra("tpe", 0);
			startActivity(intent2);
			this.finish();
			break;
		case R.id.bt1:
			Intent in1=new Intent(act,CameraPreview.class);
			// onActivityResult does not check request code 20.
			startActivityForResult(in1, 20);
			break;
		case R.id.bt2:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			// relative3 is pushed over relative2, so back returns to the photo page.
			views.add(relative3);
			relative2.setVisibility(View.GONE);
			relative3.setVisibility(View.VISIBLE);
			// Maps the score to a step, for example the default 24 falls in 21..25 and gives
			// mPosition 1 with tab01_bg_06. Scores of 31 and up give the last step.
			if(index>=15&&index<=20){
				show=true;
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_05));
				mPosition=0;
			}
			else if (index>=21&&index<=25) {
				show=true;
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_06));
				mPosition=1;
			}else if (index>=26&&index<=30) {
				show=true;
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_07));
				mPosition=2;
			}
			else if (index>=31) {
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_05));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_05));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_08));
				bt03.setOnClickListener(this);
				mPosition=3;
			}
			
			break;
		case R.id.dsleft:
			// Moves one step back per press and stays at 0 at the bottom; each case draws the
			// images listed for the step it starts from, then lowers mPosition.
			switch (mPosition) {
			case 0:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_05));
				break;
			case 1:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_06));
				mPosition=0;
				break;
			case 2:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_07));
				mPosition=1;
				break;
			case 3:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_05));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_05));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_08));
				bt03.setOnClickListener(this);
				mPosition=2;
				break;

			default:
				break;
			}
			break;
		case R.id.dsright:
			// Moves one step forward per press up to 3; each case draws the images listed for the
			// step it starts from, then raises mPosition, and step 3 stays at 3.
			switch (mPosition) {
			case 0:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_05));
				mPosition=1;
				break;
			case 1:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_06));
				mPosition=2;
				break;
			case 2:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_04));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_04));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_07));
				mPosition=3;
				break;
			case 3:
				ds.setBackgroundResource(0);
				ds.setImageBitmap(readBitMap(act, R.drawable.tab01_wenzi_05));
				bt03.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab01_bt_05));
				relatImage.setImageBitmap(readBitMap(act, R.drawable.tab01_bg_08));
				bt03.setOnClickListener(this);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Scales the bitmap to width w with one factor on both axes, which keeps its aspect ratio; for
	 * example 400x300 with w 200 gives scale 0.5 and a filtered 200x150 result.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int w) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scale = (float) w / width;
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

}
