/*
 * Drives one screen built from stacked panels: a menu of three routines, a picture list with a
 * video for the chosen routine, a list of saved entries, and an editor. The editor has hour and
 * minute wheels, a weekday picker and a notification-sound picker, which together make a new
 * entry. onClick switches the visible panel and pushes forward moves onto views, while leftImage
 * steps back along a fixed panel order. The adapters receive the shared handler, which refreshes
 * the weekday and sound labels, hides the right arrow and deletes entries. Entries are maps
 * holding hour, minute, week, singPosition, show and isPlay, kept in blocklistMap and persisted as
 * a JSON array string under the preference key "block"; the weekday and sound selections live in
 * public static fields shared across the process.
 */
package com.cn.solrotec.yasi.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.activity.mjmf.Block2Adapter;
import com.cn.solrotec.yasi.activity.mjmf.BlockAdapter;
import com.cn.solrotec.yasi.activity.mjmf.ImageAdapter;
import com.cn.solrotec.yasi.activity.mjmf.SingAdapter;
import com.cn.solrotec.yasi.activity.mjmf.VideoViewActivity;
import com.cn.solrotec.yasi.comon.activity.BaseActivity;
import com.cn.solrotec.yasi.comon.util.Contances;
import com.cn.solrotec.yasi.comon.util.Jsontool;
import com.cn.solrotec.yasi.comon.util.Listenertool;
import com.cn.solrotec.yasi.comon.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class MjmfTabItemActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout relative1, relative2, relative3, relative4,
			relative5, relative6, relative7;
	private Block2Adapter block2Adapter;
	private BlockAdapter blockAdapter;
	/**
	 * One slot per weekday, with index 0 = Sunday as in Calendar.DAY_OF_WEEK minus 1; -1 means not
	 * selected, otherwise the slot holds its own index, so picking Monday gives week[1] == 1.
	 */
	public static int[] week = { -1, -1, -1, -1, -1, -1, -1 };
	/**
	 * Seven flags handed to BlockAdapter for the weekday list; only the first starts true.
	 */
	public static boolean[] choiceIds = { true, false, false, false, false,
			false, false };
	/**
	 * File paths of internal notification sounds, filled by scannerMediaFile; handler message 1
	 * uses its arg1 as a position in this list.
	 */
	public static List<String> singList = new ArrayList<String>();
	private SingAdapter singAdapter;
	public static boolean[] singChoiceIds;
	/**
	 * Sound index that bt08 writes into each new entry.
	 */
	public static int singPosition = 0;
	/**
	 * Parsed copy of the stored "block" array; bt08 appends each new entry to it as a JSONObject.
	 */
	private JSONArray jsonArray;
	private Button bt1;
	private ListView listView, listView2, listview3, listview4;
	private ImageView rightImage;
	private TextView textNum, time, sing, title2;
	WheelView hours;
	private boolean timeChanged = false;
	/**
	 * True while a wheel is being dragged; the change listener skips updates then, and the
	 * scroll-finished callback records the final time instead.
	 */
	private boolean timeScrolled = false;
	/**
	 * Last recorded wheel values, 0-23 and 0-59, which bt08 writes into a new entry.
	 */
	private int hourTime;
	private int minuteTime;
	WheelView mins;
	private ImageAdapter imageAdaper;
	/**
	 * Stack of panels opened so far, seeded with relative1; bt07 pops it to step back one panel.
	 */
	private List<View> views = new ArrayList<View>();
	/**
	 * Scratch list that save(Map) rebuilds from storage before appending.
	 */
	private List<Map<String, Object>> saveblocklistMap = new ArrayList<Map<String, Object>>();
	/**
	 * List handed to Block2Adapter for listView2; after each change the code calls
	 * notifyDataSetChanged.
	 */
	private List<Map<String, Object>> blocklistMap = new ArrayList<Map<String, Object>>();
	private int index = 24;
	/**
	 * Picture sets per routine: type 0 uses imageResources1, type 1 uses imageResources3 and type
	 * 2 uses imageResources2.
	 */
	private int[] imageResources1 = { R.drawable.tab01_bg_23,
			R.drawable.tab01_bg_24, R.drawable.tab01_bg_25,
			R.drawable.tab01_bg_26, R.drawable.tab01_bg_27,
			R.drawable.tab01_bg_28, R.drawable.tab01_bg_29,
			R.drawable.tab01_bg_30, R.drawable.tab01_bg_31,
			R.drawable.tab01_bg_32, R.drawable.tab01_bg_33 };
	private int[] imageResources2 = { R.drawable.tab01_bg_36,
			R.drawable.tab01_bg_37, R.drawable.tab01_bg_38,
			R.drawable.tab01_bg_39, R.drawable.tab01_bg_40,
			R.drawable.tab01_bg_41, R.drawable.tab01_bg_42,
			R.drawable.tab01_bg_43, R.drawable.tab01_bg_44,
			R.drawable.tab01_bg_45, R.drawable.tab01_bg_46,
			R.drawable.tab01_bg_47, R.drawable.tab01_bg_48,
			R.drawable.tab01_bg_49, R.drawable.tab01_bg_50,
			R.drawable.tab01_bg_51, R.drawable.tab01_bg_52 };
	private int[] imageResources3 = { R.drawable.tab01_bg_55,
			R.drawable.tab01_bg_56, R.drawable.tab01_bg_57,
			R.drawable.tab01_bg_58, R.drawable.tab01_bg_59,
			R.drawable.tab01_bg_60, R.drawable.tab01_bg_61,
			R.drawable.tab01_bg_62 };
	/**
	 * One video per routine, indexed by type; playUrl holds the one that the vre button opens.
	 */
	private String[] url = {
			"http://media.example/videos/step1.mp4",
			"http://media.example/videos/step2.mp4",
			"http://media.example/videos/step3.mp4" };
	private String playUrl = "http://media.example/videos/step1.mp4";
	/**
	 * Routine currently shown on relative2 (0, 1 or 2); left and right step it by one and do
	 * nothing at the ends.
	 */
	private int type = 0;
	private boolean isFive = false;
	private boolean isWeek = false;
	/**
	 * Created during activity construction, so it is bound to the main thread's looper; the
	 * adapters receive it and post the codes handled below.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int position;
			switch (msg.what) {
			// Rebuilds the time label from week: Monday to Friday alone gives the workday label,
			// Sunday plus Saturday alone gives the weekend label, no selection falls back to
			// today, and any other mix shows the first selected day.
			case 0:
				if (week[0] == -1 && week[1] != -1 && week[2] != -1
						&& week[3] != -1 && week[4] != -1 && week[5] != -1
						&& week[6] == -1) {
					time.setText("工作日");
				} else if (week[0] != -1 && week[1] == -1 && week[2] == -1
						&& week[3] == -1 && week[4] == -1 && week[5] == -1
						&& week[6] != -1) {
					time.setText("周末");
				} else if (week[0] == -1 && week[1] == -1 && week[2] == -1
						&& week[3] == -1 && week[4] == -1 && week[5] == -1
						&& week[6] == -1) {
					// With nothing chosen, today is written into the shared week array, e.g.
					// Wednesday has DAY_OF_WEEK 4, so week[3] = 3 and the label reads 星期三.
					int dayOfWeek = Calendar.getInstance().get(
							Calendar.DAY_OF_WEEK);
					week[dayOfWeek - 1] = dayOfWeek - 1;
					switch (dayOfWeek - 1) {
					case 0:
						time.setText("星期日");
						break;
					case 1:
						time.setText("星期一");
						break;
					case 2:
						time.setText("星期二");
						break;
					case 3:
						time.setText("星期三");
						break;
					case 4:
						time.setText("星期四");
						break;
					case 5:
						time.setText("星期五");
						break;
					case 6:
						time.setText("星期六");
						break;
					}
				} else {
					// Takes the lowest selected day, e.g. with Tuesday and Thursday chosen the
					// label shows Tuesday.
					int cindex = -1;
					for (int i = 0; i < week.length; i++) {
						if (week[i] != -1) {
							cindex = week[i];
							break;
						}
					}

					switch (cindex) {
					case 0:
						time.setText("星期日");
						break;
					case 1:
						time.setText("星期一");
						break;
					case 2:
						time.setText("星期二");
						break;
					case 3:
						time.setText("星期三");
						break;
					case 4:
						time.setText("星期四");
						break;
					case 5:
						time.setText("星期五");
						break;
					case 6:
						time.setText("星期六");
						break;
					}
				}
				blockAdapter.notifyDataSetChanged();
				break;
			case 1:
				// The label shows only the part after the last slash, e.g. /a/b/Tone.ogg gives
				// Tone.ogg; a path without a slash is shown whole, because lastIndexOf returns -1.
				position = msg.arg1;
				String file = singList.get(position);
				sing.setText(file.substring(file.lastIndexOf("/") + 1));
				singAdapter.notifyDataSetChanged();
				break;
			case 2:
				// The right arrow only leads from relative2 to relative3, so it is hidden while
				// any of the later panels is showing.
				if (relative3.getVisibility() == View.VISIBLE) {
					rightImage.setVisibility(View.GONE);
				}
				if (relative4.getVisibility() == View.VISIBLE) {
					rightImage.setVisibility(View.GONE);
				}
				if (relative5.getVisibility() == View.VISIBLE) {
					rightImage.setVisibility(View.GONE);
				}
				if (relative6.getVisibility() == View.VISIBLE) {
					rightImage.setVisibility(View.GONE);
				}
				break;
			case 7:
				// arg1 is the index of the entry to delete; the shortened list is then written
				// back to "block" so that storage matches it.
				blocklistMap.remove(msg.arg1);
				save(blocklistMap);
				block2Adapter.notifyDataSetChanged();
				commit();
				break;
			}
		};
	};

	/**
	 * Loads the saved entries before initView, because initView hands blocklistMap to
	 * Block2Adapter; scannerMediaFile runs after setContentView because it looks up listview4.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mjmf);
		findViewById(R.id.leftImage).setVisibility(View.GONE);
		// An empty or missing "block" value means no entries; on a parse error the stack trace is
		// printed and blocklistMap stays the empty list it started as.
		if (!Contances.sharedPreferences.getString("block", "").equals("")) {
			try {
				jsonArray = new JSONArray(Contances.sharedPreferences.getString("block",
						""));
				blocklistMap = Jsontool
						.jsonArray2List(Contances.sharedPreferences.getString("block", ""));

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			jsonArray = new JSONArray();
		}
		scannerMediaFile();
		initView();
	}

	private void initView() {
		// Every id bound here is dispatched through onClick.
		Listenertool.bindOnCLickListener(act, this, R.id.bt01, R.id.bt02,
				R.id.bt03, R.id.bt04, R.id.bt05, R.id.bt06, R.id.bt07,
				R.id.bt08, R.id.bt09, R.id.bt10, R.id.leftImage,
				R.id.rightImage, R.id.left, R.id.right, R.id.time, R.id.sing);
		// Opens the video player on playUrl; the routine buttons and left/right keep playUrl in
		// step with type.
		findViewById(R.id.vre).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act, VideoViewActivity.class);
				intent.putExtra("mediaPlayerUrl", playUrl);
				startActivity(intent);

			}
		});
		bt1 = (Button) findViewById(R.id.bt1);
		rightImage = (ImageView) findViewById(R.id.rightImage);
		textNum = (TextView) findViewById(R.id.textNum);
		time = (TextView) findViewById(R.id.time);
		sing = (TextView) findViewById(R.id.sing);
		title2 = (TextView) findViewById(R.id.title2);
		listView = (ListView) findViewById(R.id.listview);
		listView2 = (ListView) findViewById(R.id.listview2);
		block2Adapter = new Block2Adapter(act, blocklistMap, R.layout.block,
				handler);
		listView2.setAdapter(block2Adapter);
		listview3 = (ListView) findViewById(R.id.listview3);
		blockAdapter = new BlockAdapter(act, choiceIds, R.layout.block_item,
				handler);
		listview3.setAdapter(blockAdapter);
		Utility.setListViewHeightBasedOnChildren(listview3);
		relative1 = (RelativeLayout) findViewById(R.id.relative1);
		relative2 = (RelativeLayout) findViewById(R.id.relative2);
		relative3 = (RelativeLayout) findViewById(R.id.relative3);
		relative4 = (RelativeLayout) findViewById(R.id.relative4);
		relative5 = (RelativeLayout) findViewById(R.id.relative5);
		relative6 = (RelativeLayout) findViewById(R.id.relative6);
		// The first panel seeds the navigation stack that bt07 uses.
		views.add(relative1);
		hours = (WheelView) findViewById(R.id.hour);
		hours.setBackgroundColor(Color.RED);
		// The hour wheel offers 00-23 and the minute wheel 00-59 with wraparound, so each wheel's
		// current item index equals the hour or minute it shows.
		hours.setViewAdapter(new NumericWheelAdapter(this, 0, 23, "%02d"));
		mins = (WheelView) findViewById(R.id.mins);
		mins.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
		mins.setCyclic(true);
		addChangingListener(mins, "min");
		addChangingListener(hours, "hour");
		// Records the time on discrete changes only; during a drag, the scroll listener records it
		// once scrolling stops.
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!timeScrolled) {
					timeChanged = true;
					hourTime = hours.getCurrentItem();
					minuteTime = mins.getCurrentItem();
					timeChanged = false;
				}
			}
		};
		hours.addChangingListener(wheelListener);
		mins.addChangingListener(wheelListener);
		// Tapping an item scrolls the wheel to that item with animation.
		OnWheelClickedListener click = new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		};
		hours.addClickingListener(click);
		mins.addClickingListener(click);
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				timeScrolled = true;

			}

			public void onScrollingFinished(WheelView wheel) {
				timeScrolled = false;

				timeChanged = true;
				hourTime = hours.getCurrentItem();
				minuteTime = mins.getCurrentItem();
				timeChanged = false;

			}
		};
		hours.addScrollingListener(scrollListener);
		mins.addScrollingListener(scrollListener);

	}

	/**
	 * Each case swaps which panel is visible; forward moves push the new panel onto views.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// bt01, bt02 and bt03 open relative2 for routines 0, 1 and 2, loading that routine's
		// pictures, video and title together so that type, playUrl and the list stay matched.
		case R.id.bt01:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative1.setVisibility(View.GONE);
			relative2.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.VISIBLE);
			views.add(relative2);
			imageAdaper = new ImageAdapter(act, imageResources1,
					R.layout.image_item);
			listView.setAdapter(imageAdaper);
			Utility.setListViewHeightBasedOnChildren(listView);
			playUrl = url[0];
			title2.setText("黄金消纹术");
			type = 0;
			break;
		case R.id.bt02:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative1.setVisibility(View.GONE);
			relative2.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.VISIBLE);
			views.add(relative2);
			imageAdaper = new ImageAdapter(act, imageResources3,
					R.layout.image_item);
			listView.setAdapter(imageAdaper);
			Utility.setListViewHeightBasedOnChildren(listView);
			playUrl = url[1];
			title2.setText("光感肌速成法");
			type = 1;
			break;
		case R.id.bt03:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative1.setVisibility(View.GONE);
			relative2.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.VISIBLE);
			views.add(relative2);
			imageAdaper = new ImageAdapter(act, imageResources2,
					R.layout.image_item);
			listView.setAdapter(imageAdaper);
			Utility.setListViewHeightBasedOnChildren(listView);
			playUrl = url[2];
			title2.setText("青春基础5步");
			type = 2;
			break;
		// bt04 and the right arrow both go from the picture panel to the saved-entry list; message
		// 2 then hides the arrow.
		case R.id.bt04:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative2.setVisibility(View.GONE);
			relative3.setVisibility(View.VISIBLE);
			views.add(relative3);
			handler.sendEmptyMessage(2);
			break;
		case R.id.rightImage:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative2.setVisibility(View.GONE);
			relative3.setVisibility(View.VISIBLE);
			views.add(relative3);
			handler.sendEmptyMessage(2);
			break;
		case R.id.bt05:
			intentToBrowser(act, "http://social.example/p/1000000000000000");
			break;
		// Opens the editor panel relative4 from the entry list.
		case R.id.bt06:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative3.setVisibility(View.GONE);
			relative4.setVisibility(View.VISIBLE);
			views.add(relative4);
			handler.sendEmptyMessage(2);
			break;
		// Back follows a fixed order rather than the views stack: 3 to 2, 2 to 1, 4 to 3, 5 and 6
		// to 4. The checks run in this order, and the first visible panel wins.
		case R.id.leftImage:
			if (relative3.getVisibility() == View.VISIBLE) {
				relative3.setVisibility(View.GONE);
				relative2.setVisibility(View.VISIBLE);
				rightImage.setVisibility(View.VISIBLE);
			} else if (relative2.getVisibility() == View.VISIBLE) {
				relative2.setVisibility(View.GONE);
				relative1.setVisibility(View.VISIBLE);
			} else if (relative4.getVisibility() == View.VISIBLE) {
				relative4.setVisibility(View.GONE);
				relative3.setVisibility(View.VISIBLE);
			} else if (relative5.getVisibility() == View.VISIBLE) {
				relative5.setVisibility(View.GONE);
				relative4.setVisibility(View.VISIBLE);
				// Returning from the weekday picker refreshes the time label from the new week
				// selection.
				handler.sendEmptyMessage(0);
			} else if (relative6.getVisibility() == View.VISIBLE) {
				relative6.setVisibility(View.GONE);
				relative4.setVisibility(View.VISIBLE);
			} else {
				// When none of the listed panels is visible, this stops any sound preview and
				// restores the arrows for the current panel.
				if (SingAdapter.player != null) {
					SingAdapter.player.stop();
				}
				if (relative2.getVisibility() == View.VISIBLE) {
					rightImage.setVisibility(View.VISIBLE);
				}
				if (relative1.getVisibility() == View.VISIBLE) {
					findViewById(R.id.leftImage).setVisibility(View.GONE);
				} else {
					findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
				}
				handler.sendEmptyMessage(2);
			}

			break;
		// Hides the top panel of views and shows the one below it; this needs at least two entries
		// in views.
		case R.id.bt07:
			int len = views.size();
			views.get(len - 1).setVisibility(View.GONE);
			views.get(len - 2).setVisibility(View.VISIBLE);
			views.remove(len - 1);
			break;
		// Builds a new entry from the wheel values, week and singPosition, stores it, and returns
		// to the entry list.
		case R.id.bt08:
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hour", hourTime);
			map.put("minute", minuteTime);
			JSONArray jsonarray = new JSONArray();
			// With no day chosen, today is selected in the shared week array and stored alone,
			// e.g. Friday gives [5]; otherwise all seven slots are stored, e.g. Monday to Friday
			// gives [-1,1,2,3,4,5,-1].
			if (week[0] == -1 && week[1] == -1 && week[2] == -1
					&& week[3] == -1 && week[4] == -1 && week[5] == -1
					&& week[6] == -1) {
				int dayOfWeek = Calendar.getInstance().get(
						Calendar.DAY_OF_WEEK);
				week[dayOfWeek - 1] = dayOfWeek - 1;
				jsonarray.put(week[dayOfWeek - 1]);
			} else {
				for (int i = 0; i < week.length; i++) {
					jsonarray.put(week[i]);
				}
			}
			map.put("week", jsonarray.toString());
			map.put("singPosition", singPosition);
			map.put("show", true);
			map.put("isPlay", true);
			JSONObject json = new JSONObject(map);
			jsonArray.put(json);
			Toast.makeText(act, "保存成功", Toast.LENGTH_LONG).show();
			// The in-memory list and storage are both extended; save(Map) appends to the list read
			// back from storage rather than to blocklistMap.
			blocklistMap.add(map);
			save(map);
			block2Adapter.notifyDataSetChanged();
			relative3.setVisibility(View.VISIBLE);
			relative4.setVisibility(View.GONE);
			views.add(relative3);
			break;
		// Steps to the previous routine; from routine 1 it also makes relative2 visible and pushes
		// it onto views again.
		case R.id.left:
			switch (type) {
			case 0:
				break;
			case 1:
				relative1.setVisibility(View.GONE);
				relative2.setVisibility(View.VISIBLE);
				rightImage.setVisibility(View.VISIBLE);
				views.add(relative2);
				imageAdaper = new ImageAdapter(act, imageResources1,
						R.layout.image_item);
				listView.setAdapter(imageAdaper);
				Utility.setListViewHeightBasedOnChildren(listView);
				playUrl = url[0];
				title2.setText("黄金消纹术");
				type = 0;
				break;
			case 2:
				imageAdaper = new ImageAdapter(act, imageResources3,
						R.layout.image_item);
				listView.setAdapter(imageAdaper);
				Utility.setListViewHeightBasedOnChildren(listView);
				playUrl = url[1];
				title2.setText("光感肌速成法");
				type = 1;
				break;
			}
			break;
		// Steps to the next routine; from routine 1 it also makes relative2 visible and pushes it
		// onto views again.
		case R.id.right:
			switch (type) {
			case 0:
				imageAdaper = new ImageAdapter(act, imageResources3,
						R.layout.image_item);
				listView.setAdapter(imageAdaper);
				Utility.setListViewHeightBasedOnChildren(listView);
				playUrl = url[1];
				title2.setText("光感肌速成法");
				type = 1;
				break;
			case 1:
				relative1.setVisibility(View.GONE);
				relative2.setVisibility(View.VISIBLE);
				rightImage.setVisibility(View.VISIBLE);
				views.add(relative2);
				imageAdaper = new ImageAdapter(act, imageResources2,
						R.layout.image_item);
				listView.setAdapter(imageAdaper);
				Utility.setListViewHeightBasedOnChildren(listView);
				playUrl = url[2];
				title2.setText("青春基础5步");
				type = 2;
				break;
			case 2:
				break;
			}
			break;
		// bt09 and tapping the time label both open the weekday picker relative5.
		case R.id.bt09:
			relative4.setVisibility(View.GONE);
			relative5.setVisibility(View.VISIBLE);
			views.add(relative5);
			handler.sendEmptyMessage(2);
			break;
		case R.id.time:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative4.setVisibility(View.GONE);
			relative5.setVisibility(View.VISIBLE);
			views.add(relative5);
			handler.sendEmptyMessage(2);
			break;
		// bt10 and tapping the sound label both open the sound picker relative6.
		case R.id.bt10:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative4.setVisibility(View.GONE);
			relative6.setVisibility(View.VISIBLE);
			views.add(relative6);
			handler.sendEmptyMessage(2);
			break;
		case R.id.sing:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative4.setVisibility(View.GONE);
			relative6.setVisibility(View.VISIBLE);
			views.add(relative6);
			handler.sendEmptyMessage(2);
			break;
		}
	}

	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
	}

	/**
	 * Appends one entry to the stored array by parsing "block" into saveblocklistMap, adding map,
	 * and writing the whole list back; if parsing throws, the previous contents of
	 * saveblocklistMap are used.
	 */
	private void save(Map<String, Object> map) {
		String data = Contances.sharedPreferences.getString("block", "");
		try {
			saveblocklistMap = Jsontool
					.jsonArray2List(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		saveblocklistMap.add(map);
		save(saveblocklistMap);
	}

	/**
	 * Serialises each map as a JSON object, replaces the "block" value with the resulting array
	 * string, and commits it.
	 */
	private void save(List<Map<String, Object>> saveListMap) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < saveListMap.size(); i++) {
			array.put(new JSONObject(saveListMap.get(i)));
		}
		Contances.sharedPreferences.putString("block", array.toString());
		Contances.sharedPreferences.commit();
	}

	/**
	 * Writes blocklistMap to "block" the same way save(List) does.
	 */
	private void commit() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < blocklistMap.size(); i++) {
			array.put(new JSONObject(blocklistMap.get(i)));
		}
		Contances.sharedPreferences.putString("block", array.toString());
		Contances.sharedPreferences.commit();
	}

	/**
	 * Collects the paths of internal notification sounds into singList and
	 * sets up the sound list.
	 */
	private void scannerMediaFile() {
		// Selects internal audio flagged as notification sounds, lowest _ID first; column 1 of the
		// projection is the file path.
		ContentResolver cr = getContentResolver();
		Cursor cursor = cr
				.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
						new String[] { MediaStore.Audio.Media._ID,
								MediaStore.Audio.Media.DATA,
								MediaStore.Audio.Media.TITLE },
						MediaStore.Audio.Media.IS_NOTIFICATION + " != ?",
						new String[] { "0" }, MediaStore.Audio.Media._ID
								+ " asc");

		// If the query returns null, the list, flags and sound adapter are all left unset.
		if (cursor != null) {
			singList.clear();
			while (cursor.moveToNext()) {
				singList.add(cursor.getString(1));
			}
			cursor.close();

			// Only the first sound starts selected; with no sounds the array is empty.
			singChoiceIds = new boolean[singList.size()];
			for (int i = 0; i < singChoiceIds.length; i++) {
				if (i == 0) {
					singChoiceIds[0] = true;
				} else {
					singChoiceIds[i] = false;
				}
			}
			listview4 = (ListView) findViewById(R.id.listview4);
			singAdapter = new SingAdapter(act, singList, R.layout.sing_item,
					handler);
			listview4.setAdapter(singAdapter);
			Utility.setListViewHeightBasedOnChildren(listview4);
		}
	}

	/**
	 * ctx must be an Activity, because it is cast to one before startActivity.
	 */
	public static void intentToBrowser(Context ctx, String url) {
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse(url));
		((Activity) ctx).startActivity(intent);
	}

}
