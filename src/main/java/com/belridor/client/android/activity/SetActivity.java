/*
 * Runs the settings screen. It shows the app version and a switch that stores whether messages are
 * accepted, and doClick handles three rows: about, clear cache and check for updates. onCreate
 * binds the views before init reads them. The switch takes its start state from SaveParammeter,
 * and every toggle writes straight back to it.
 */
package com.belridor.client.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.tools.SaveParammeter;
import com.belridor.client.android.update.UpdateManager;
import com.belridor.client.android.utils.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import ls.activity.LSActivity;
import ls.tools.AppManager;
import ls.tools.DataCleanManager;
import ls.utils.PackagsUtils;

/**
 * 设置页面
 */
public class SetActivity extends LSActivity
{

	/** 日志标签 */
	private static final String TAG = SetActivity.class.getSimpleName();
	
	private Context mContext; 
	/**
	 * Shared settings object that sets the switch's start state and receives every toggle.
	 */
	SaveParammeter sp = SaveParammeter.getInstance();
	@Bind(R.id.toolbar_tilte)
	TextView toolbarTitle;
	@Bind(R.id.set_toolbar)
	Toolbar toolbar;

	@Bind(R.id.set_switch_btn)
	SwitchCompat setSwitchBtn;
	@Bind(R.id.set_text_version)
	TextView setTextVersion;
	
	@OnClick({R.id.set_text_about,R.id.set_text_clear,R.id.set_text_uodate})
	void doClick(View view) {
		switch (view.getId()) {
		case R.id.set_text_about:
			AboutActivity.jumpToAbout(mContext);
			break;
		case R.id.set_text_clear:
			// Clearing happens only inside the dialog callback. The callback ignores index, so it
			// clears for any index that DialogUtil passes to it.
			DialogUtil.getInstance().showDialog(mContext, R.string.sure_clear, true, new  DialogUtil.DialogBtnClickCallback(){
						@Override
						public void doClick(int index) {
							// Clears the image loader's memory and disk caches, then the app's
							// internal and external caches, and only then dismisses the dialog.
							ImageLoader.getInstance().clearMemoryCache();
							ImageLoader.getInstance().clearDiskCache();
							// 清除缓存
							DataCleanManager.cleanInternalCache(mContext);
							DataCleanManager.cleanExternalCache(mContext);
							DialogUtil.getInstance().cancleDialog();
		
						}
					});
			break;
		case R.id.set_text_uodate:
			// Each tap creates a new UpdateManager for its own check.
			UpdateManager manager = new UpdateManager(mContext);
			// 检查软件更新
			manager.checkUpdate(true);
			break;
		default:
			break;
		}
	}

	// 跳转页面
	public static final void jumpToSet(Context context) {
		AppManager.jumpToActivity(context, SetActivity.class, null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_set);
		ButterKnife.bind(this);
		
		mContext = this;
		
		init();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called after super.onDestroy to set the bound view fields back to null.
		ButterKnife.unbind(this);
	}
	
	/**
	 * init activity
	 */
	private void init() {
		initToolbar();
		initView();
	}

	// 初始化工具栏
	private void initToolbar() {
		if (toolbar != null) {
			toolbar.setNavigationIcon(R.drawable.png_back_black_l);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
			toolbarTitle.setText(R.string.set);
		}
	}
	
	private void initView() {
		// Shows the version name taken from PackagsUtils.
		setTextVersion.setText(PackagsUtils.getInstance().getmVersionName());
		
		// The start state is set before the listener is attached, so setting it does not write
		// back to the settings.
		setSwitchBtn.setChecked(sp.getIfAcceptMessage());
		setSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.setIfAcceptMessage(isChecked);
			}
		});
	}
	
	
	
}
