/*
 * Container screen that shows one fragment chosen by the integer "activity_id" in its launch
 * extras. The two jumpToOther helpers start it with or without a result code. onCreate reads the
 * extras, and navTo maps the id to a new fragment and places it in R.id.update_fream through
 * FragmentUtils.navTo. Any other id, or no extras, leaves the container empty.
 */
package com.belridor.client.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belridor.client.android.R;
import com.belridor.client.android.fragment.my.FragmentCenterFeedback;
import com.belridor.client.android.fragment.my.FragmentUpdateAddress;
import com.belridor.client.android.fragment.my.FragmentUpdateNick;
import com.belridor.client.android.fragment.my.FragmentUpdatePass;
import com.belridor.client.android.fragment.my.FragmentUpdateSex;
import com.belridor.client.android.utils.FragmentUtils;

import ls.activity.LSActivity;
import ls.tools.AppManager;
import ls.tools.L;

/**
 * 其它页面的存放容器
 */
public class OtherActivity extends LSActivity {

	private final static String TAG = OtherActivity.class.getSimpleName();

	/**
	 * 跳转方式，根据跳转碎片的编号来做的
	 * 
	 * @param context
	 * @param extras
	 */
	public static void jumpToOther(final Context context, Bundle extras) {
		if (null == extras) {
			extras = null;
		}

		// Without an "activity_id" extra, the opened screen shows no fragment.
		AppManager.jumpToActivity(context, OtherActivity.class, extras);
	}

	/**
	 * 需要返回结果时使用
	 * 
	 * @param context
	 * @param extras
	 */
	public static void jumpToOther(final Activity context, Bundle extras, final int reqId) {
		if (null == extras) {
			extras = null;
		}

		// The caller matches reqId in its own onActivityResult when this screen finishes.
		AppManager.jumpToActivityForResult(context, OtherActivity.class, extras, reqId);
	}

	Bundle bundle;

	/**
	 * Stays 0 when there are no extras, and Bundle.getInt also returns 0 for a missing key; 0
	 * matches no case in navTo.
	 */
	int activityId = 0;

	// 创建方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_other);

		Intent intent = getIntent();
		if (intent != null) {
			bundle = intent.getExtras();
			if (bundle != null) {
				activityId = bundle.getInt("activity_id");
			}
		}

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
	}

	private void init() {
		navTo();
	}

	//跳转到哪个碎片
	private void navTo() {
		Fragment fragment = null;

		// Ids 12, 13, 14 and 20 create their fragments with no arguments. Only 17 receives
		// arguments, and any other value leaves fragment null.
		switch (activityId) {
		case 12:
			fragment = new FragmentUpdateNick();
			break;
		case 13:
			fragment = new FragmentUpdateSex();
			break;
		case 14:
			fragment = new FragmentUpdatePass();
			break;
		case 20:
			fragment = new FragmentCenterFeedback();
			break;

		case 17:
			// Passes "addOrUpdate" (0 when absent) and the serializable "item" from the launch
			// extras; with no extras the fragment still gets an empty Bundle.
			Bundle args = new Bundle();
			if (this.bundle != null) {
				int addOrUpdate = this.bundle.getInt("addOrUpdate");

				args.putInt("addOrUpdate", addOrUpdate);
				L.i(TAG, "  -----AppConstants.MyConstant.ADDRESS_ID=" + addOrUpdate);

				args.putSerializable("item", this.bundle.getSerializable("item"));
			}
			fragment = new FragmentUpdateAddress();
			fragment.setArguments(args);
			break;
		}

		// With no matching id nothing is placed in the container.
		if (null != fragment) {
			FragmentUtils.navTo(this, fragment, false, R.id.update_fream);
		}
	}

}
