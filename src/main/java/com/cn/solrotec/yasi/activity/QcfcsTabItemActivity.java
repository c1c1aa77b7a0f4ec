/*
 * Drives a page of stacked panels with relative1 at the base. bt01 and bt04 open relative2 and
 * relative3, and bt07 opens relative4, a result view with choice buttons. The views list is a back
 * stack that leftImage pops. The field type is set to 0 or 1 by bt05 or bt06 and decides how many
 * choices show and which images load. index records the selected choice, and bt08 uses it to fill
 * the one reused QcfcsDialog.
 */
package com.cn.solrotec.yasi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.comon.activity.BaseActivity;
import com.cn.solrotec.yasi.comon.util.Listenertool;

import java.util.ArrayList;
import java.util.List;

public class QcfcsTabItemActivity extends BaseActivity implements
		View.OnClickListener {
	private Button bt1;
	private ImageView c1;
	private TextView textNum;
	/**
	 * Selected choice, 0 to 4. It is reset to 0 by bt07 and read by bt08 to pick the dialog text.
	 */
	private int index = 0;
	/**
	 * 0 gives three choices and 1 gives five. It is read by show, setChoiceView and the image
	 * pickers.
	 */
	private int type = 0;// 类型

	private RelativeLayout relative1;

	private RelativeLayout relative2;

	private RelativeLayout relative3;
	private RelativeLayout relative4;
	private ImageView image5, image6, reImageview;

	/**
	 * The three arrays are parallel by choice position: choiceIds[i] is drawn with
	 * choiceBgOnIds[i] when selected and with choiceBgOffIds[i] otherwise.
	 */
	private int[] choiceIds = { R.id.choice01, R.id.choice02, R.id.choice03,
			R.id.choice04, R.id.choice05 };
	private int[] choiceBgOnIds = { R.drawable.tab_choie_01_on,
			R.drawable.tab_choie_02_on, R.drawable.tab_choie_03_on,
			R.drawable.tab_choie_04_on, R.drawable.tab_choie_05_on };
	private int[] choiceBgOffIds = { R.drawable.tab_choie_01_off,
			R.drawable.tab_choie_02_off, R.drawable.tab_choie_03_off,
			R.drawable.tab_choie_04_off, R.drawable.tab_choie_05_off
	};

	/**
	 * Created once in initView and reused by bt03 and bt08, which replace its ds image before
	 * showing it.
	 */
	QcfcsDialog xiaozhengDialog = null;

	/**
	 * Back stack of panels: the last entry is the visible panel, and leftImage hides it and shows
	 * the one below.
	 */
	private List<View> views = new ArrayList<View>();
	private int coo = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qcfcs);
		findViewById(R.id.leftImage).setVisibility(View.GONE);

		initView();

	}

	private void initView() {
		Listenertool.bindOnCLickListener(act, this, R.id.bt01, R.id.bt02,
				R.id.bt03, R.id.bt04, R.id.bt05, R.id.bt06, R.id.bt07,
				R.id.bt08, R.id.leftImage, R.id.choice01, R.id.choice02,
				R.id.choice03, R.id.choice04, R.id.choice05);

		bt1 = (Button) this.findViewById(R.id.bt1);
		c1 = (ImageView) this.findViewById(R.id.c1);
		textNum = (TextView) this.findViewById(R.id.textNum);

		image5 = (ImageView) findViewById(R.id.bt05);
		image6 = (ImageView) findViewById(R.id.bt06);
		relative1 = (RelativeLayout) findViewById(R.id.relative1);

		relative2 = (RelativeLayout) findViewById(R.id.relative2);
		relative3 = (RelativeLayout) findViewById(R.id.relative3);
		relative3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab01_bg_17));
		relative4 = (RelativeLayout) findViewById(R.id.relative4);
		reImageview = (ImageView) findViewById(R.id.reImageview);

		reImageview
				.setImageBitmap(readBitMap(act, R.drawable.tab_03_01));
		if (xiaozhengDialog == null) {
			xiaozhengDialog = QcfcsDialog.createDialog(this);
			xiaozhengDialog.setCancelable(true);
		}
		// relative1 is the stack's base, so a stack of size 1 means leftImage only hides itself.
		views.add(relative1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt05:
			image5.setBackgroundResource(0);
			image6.setBackgroundResource(0);
			image5.setImageBitmap(readBitMap(act,
					R.drawable.choice_002));
			image6.setImageBitmap(readBitMap(act,
					R.drawable.choice_001));
			// Changing type does not lay out the choices again; that happens the next time bt07
			// calls show.
			type = 0;
			break;
		case R.id.bt06:
			image5.setBackgroundResource(0);
			image6.setBackgroundResource(0);
			image5.setImageBitmap(readBitMap(act,
					R.drawable.choice_001));
			image6.setImageBitmap(readBitMap(act,
					R.drawable.choice_002));
			type = 1;
			break;

		// Example: after bt04 then bt07 the stack is relative1, relative3, relative4. Back hides
		// relative4, shows relative3 and leaves two entries, and leftImage stays visible because
		// relative1 is still hidden.
		case R.id.leftImage:
			int len = views.size();

			if (len == 1) {
				findViewById(R.id.leftImage).setVisibility(View.GONE);
			} else {
				findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
				views.get(len - 1).setVisibility(View.GONE);
				views.get(len - 2).setVisibility(View.VISIBLE);
				views.remove(len - 1);
				if (relative1.getVisibility() == (View.VISIBLE)) {
					findViewById(R.id.leftImage).setVisibility(View.GONE);
				}
			}
			break;
		// The selection resets to choice 0, and show lays out three or five choices depending on
		// type.
		case R.id.bt07:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative3.setVisibility(View.GONE);
			relative4.setVisibility(View.VISIBLE);
			if (type == 0) {
				reImageview.setBackgroundResource(0);
				reImageview.setImageBitmap(readBitMap(
						act, R.drawable.tab_03_01));
			} else if (type == 1) {
				reImageview.setBackgroundResource(0);
				reImageview.setImageBitmap(readBitMap(
						act, R.drawable.tab_03_01_1));
			}
			views.add(relative4);

			index = 0;
			show();
			break;
		// Shows the text for the last selected choice; index is 0 until a choice is tapped.
		case R.id.bt08:
			showDialogContent(index);
			break;
		case R.id.bt01:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative1.setVisibility(View.GONE);

			relative2.setVisibility(View.VISIBLE);
			views.add(relative2);
			break;
		case R.id.bt02:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative1.setVisibility(View.VISIBLE);
			relative2.setVisibility(View.GONE);
			// Removes relative2 wherever it sits in the stack; if it is absent, the list is
			// unchanged.
			views.remove(relative2);
			coo = 0;
			break;
		case R.id.bt03:
			// bt03 loads one fixed image into the dialog, whatever index and type are.
			ImageView imageView = (ImageView) xiaozhengDialog
					.findViewById(R.id.ds);
			imageView.setImageBitmap(readBitMap(
					act, R.drawable.tab01_bg_16));
			xiaozhengDialog.show();
			break;
		case R.id.bt04:
			findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
			relative1.setVisibility(View.GONE);
			relative3.setVisibility(View.VISIBLE);
			views.add(relative3);
			coo = 1;

			break;
		case R.id.choice01:
			index = 0;
			setChoiceView(0);
			// choice01 is the only choice whose image depends on type, the same as in the bt07
			// case.
			if (type == 0) {
				reImageview.setBackgroundResource(0);
				reImageview
						.setImageBitmap(readBitMap(act, R.drawable.tab_03_01));
			} else if (type == 1) {
				reImageview.setBackgroundResource(0);
				reImageview.setImageBitmap(readBitMap(act,
						R.drawable.tab_03_01_1));
			}
			break;
		case R.id.choice02:
			index = 1;
			setChoiceView(1);

			reImageview.setBackgroundResource(0);
			reImageview
					.setImageBitmap(readBitMap(act, R.drawable.tab_03_02));
			break;
		case R.id.choice03:
			index = 2;
			setChoiceView(2);

			reImageview.setBackgroundResource(0);
			reImageview
					.setImageBitmap(readBitMap(act, R.drawable.tab_03_03));
			break;
		case R.id.choice04:
			index = 3;
			setChoiceView(3);

			reImageview.setBackgroundResource(0);
			reImageview
					.setImageBitmap(readBitMap(act, R.drawable.tab_03_04));
			break;
		case R.id.choice05:
			index = 4;
			setChoiceView(4);

			reImageview.setBackgroundResource(0);
			reImageview
					.setImageBitmap(readBitMap(act, R.drawable.tab_03_05));
			break;
		default:
			break;
		}
	}

	/**
	 * Only position 0 depends on type. A position outside 0 to 4 keeps the previous image, with
	 * its background cleared, and still shows the dialog.
	 */
	private void showDialogContent(int position) {
		ImageView imageView = (ImageView) xiaozhengDialog
				.findViewById(R.id.ds);
		imageView.setBackgroundResource(0);
		switch (position) {
		case 0:
			if (type == 0) {
				imageView.setBackgroundResource(0);
				imageView.setImageBitmap(readBitMap(act,
						R.drawable.tab_03_wenzi_01));
			} else {
				imageView.setBackgroundResource(0);
				imageView.setImageBitmap(readBitMap(
						act, R.drawable.tab_03_wenzi_11));
			}
			break;
		case 1:
			imageView.setBackgroundResource(0);
			imageView.setImageBitmap(readBitMap(act,
					R.drawable.tab_03_wenzi_02));
			break;
		case 2:
			imageView.setBackgroundResource(0);
			imageView.setImageBitmap(readBitMap(act,
					R.drawable.tab_03_wenzi_03));
			break;
		case 3:
			imageView.setBackgroundResource(0);
			imageView.setImageBitmap(readBitMap(act,
					R.drawable.tab_03_wenzi_04));
			break;
		case 4:
			imageView.setBackgroundResource(0);
			imageView.setImageBitmap(readBitMap(act,
					R.drawable.tab_03_wenzi_05));
			break;
		default:
			break;
		}
		xiaozhengDialog.show();
	}

	/**
	 * Choice 0 is always drawn selected. With type 0, choices 1 and 2 are drawn off and 3 and 4
	 * are hidden; with type 1, all four are drawn off and shown. Any other type leaves choices 1
	 * to 4 untouched.
	 */
	private void show() {
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				findViewById(choiceIds[0]).setBackgroundResource(0);
				findViewById(choiceIds[0]).setBackgroundResource(
						choiceBgOnIds[0]);
			}
			if (i > 0) {
				if (type == 0) {
					if (i < 3) {
						findViewById(choiceIds[i]).setBackgroundResource(0);
						findViewById(choiceIds[i]).setBackgroundResource(
								choiceBgOffIds[i]);
						findViewById(choiceIds[i]).setVisibility(View.VISIBLE);
					} else {
						findViewById(choiceIds[i]).setVisibility(View.GONE);
					}
				} else if (type == 1) {

					findViewById(choiceIds[i]).setBackgroundResource(0);
					findViewById(choiceIds[i]).setBackgroundResource(
							choiceBgOffIds[i]);
					findViewById(choiceIds[i]).setVisibility(View.VISIBLE);
				}
			}

		}
	}

	/**
	 * Repaints the first count choices, 3 for type 0 and 5 for type 1. For example,
	 * setChoiceView(1) with type 1 draws choice 1 on and choices 0, 2, 3 and 4 off. With type 0, a
	 * position of 3 or 4 leaves every repainted choice off.
	 */
	private void setChoiceView(int position) {
		int count = 3;
		if (type == 0) {
			count = 3;
		} else if (type == 1) {
			count = 5;
		}
		for (int i = 0; i < count; i++) {
			if (i == position) {
				findViewById(choiceIds[position]).setBackgroundResource(0);
				findViewById(choiceIds[position]).setBackgroundResource(
						choiceBgOnIds[position]);
			} else {
				findViewById(choiceIds[i]).setBackgroundResource(0);
				findViewById(choiceIds[i]).setBackgroundResource(
						choiceBgOffIds[i]);
			}
		}
	}

}
