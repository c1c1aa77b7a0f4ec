/*
 * Hosts four tabs, each starting one page activity, and keeps the selected tab tag in the static
 * mTabId. onTabChanged updates mTabId on every switch, and onResume selects that tag again. When
 * the page is created with any intent extras, it starts on tab 1 instead.
 */
package com.cn.solrotec.yasi.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cn.solrotec.yasi.R;
import com.cn.solrotec.yasi.comon.activity.BaseTabActivity;

public class IndexTabActivity extends BaseTabActivity
{

	
	/**
	 * Because mTabId is static, the last selected tag outlives this instance and is reused by the
	 * next one.
	 */
	public static String mTabId = "青春影像";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		setHeadView(findViewById(R.id.headLayout), R.drawable.btn_back, "", "青春影像", 0, "", null, this);
		setupTab();
		getTabHost().setOnTabChangedListener(this);
		
		// Any extras, whatever they hold, select the second tab, at index 1.
		if (this.getIntent().getExtras() != null)
		{
			getTabHost().setCurrentTab(1);
		}
	}

	private void setupTab()
	{
		addTab("青春影像", R.id.tab1, new Intent(this, QcyxTabItemActivity.class));
		addTab("恒时凝颜", R.id.tab2, new Intent(this, HsyyTabItemActivity.class));
		addTab("青春方程式", R.id.tab3, new Intent(this, QcfcsTabItemActivity.class));
		addTab("美肌魔法", R.id.tab4, new Intent(this, MjmfTabItemActivity.class));
	}

	@Override
	public void onTabChanged(String tabId)
	{
		mTabId = tabId;
	}

	/**
	 * 切换主页面
	 */
	public void chageCurrentTab(int index)
	{
		getTabHost().setCurrentTab(index);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// An empty tag is not looked up. It is reset to the first tab's label.
		if (!"".equals(mTabId))
		{
			getTabHost().setCurrentTabByTag(mTabId);
		}
		else
		{
			mTabId = "青春影像";
		}

	}

}
