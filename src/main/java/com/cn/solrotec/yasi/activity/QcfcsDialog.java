/*
 * Builds a centered dialog from the dialog style and the qcfcsdialog layout, closed by tapping its
 * dsx image. The caller fills the ds image before calling show.
 */
package com.cn.solrotec.yasi.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.cn.solrotec.yasi.R;

public class QcfcsDialog extends Dialog {
	/**
	 * Only the one-argument constructor sets this. createDialog uses the two-argument one, so the
	 * dialogs it makes leave it null.
	 */
	private Context context = null;
	private static boolean chocie = true;

	public QcfcsDialog(Context context) {
		super(context);
		this.context = context;
	}

	public QcfcsDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each call makes a new dialog whose close image dsx dismisses it. The layout must contain dsx.
	 */
	public static QcfcsDialog createDialog(Context context) {
		
		final QcfcsDialog dialog = new QcfcsDialog(context, R.style.dialog);
		dialog.setContentView(R.layout.qcfcsdialog);
		// Editing the attributes object returned by the window centers the dialog on screen.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		ImageView imageView = (ImageView) dialog.findViewById(R.id.dsx);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

}
