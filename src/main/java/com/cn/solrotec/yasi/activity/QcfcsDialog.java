package com.cn.solrotec.yasi.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.cn.solrotec.yasi.R;

public class QcfcsDialog extends Dialog {
	private Context context = null;
	private static QcfcsDialog liuliangDialog = null;
	private static boolean chocie = true;

	public QcfcsDialog(Context context) {
		super(context);
		this.context = context;
	}

	public QcfcsDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each call replaces the static instance. The close image dsx dismisses whatever that field
	 * holds when clicked, which is the most recently created dialog. The layout must contain dsx.
	 */
	public static QcfcsDialog createDialog(Context context) {
		
		liuliangDialog = new QcfcsDialog(context, R.style.dialog);
		liuliangDialog.setContentView(R.layout.qcfcsdialog);
		liuliangDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		ImageView imageView = (ImageView) liuliangDialog.findViewById(R.id.dsx);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				liuliangDialog.dismiss();
			}
		});
		return liuliangDialog;
	}

}
