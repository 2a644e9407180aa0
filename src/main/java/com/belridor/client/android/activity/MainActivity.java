/*
 * Hosts three tab fragments, tagged "zc", "sjs" and "my", which the bottom RadioGroup switches
 * between through FragmentUtils.changeTo. The "my" tab needs a login: without one, LoginActivity
 * is opened with code 27, and onActivityResult then either shows the tab or moves the selection
 * back to zc. The ifChange flag lets that move-back re-check the zc button without replacing the
 * visible fragment. EventBus events can jump to the sjs tab or show and hide the bottom bar, and
 * back needs two presses to leave.
 */
package com.belridor.client.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.belridor.client.android.R;
import com.belridor.client.android.event.EventGoneBar;
import com.belridor.client.android.event.EventJumpToSjs;
import com.belridor.client.android.event.EventVisibleBar;
import com.belridor.client.android.fragment.FMainSjs;
import com.belridor.client.android.fragment.FragSjsMy;
import com.belridor.client.android.fragment.FragZc;
import com.belridor.client.android.tools.SaveParammeter;
import com.belridor.client.android.update.UpdateManager;
import com.belridor.client.android.utils.FragmentUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import ls.activity.LSActivity;
import ls.tools.L;
import ls.utils.ToastUtils;

/**
 * 首页
 * <p/>
 */
public class MainActivity extends LSActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    private Context mContext;
    private LinearLayout linBottom;
    RadioGroup mRadioGroup;
    SaveParammeter sp = SaveParammeter.getInstance();
    private FragmentManager manager;

    private static final String MY = "my";

    private static final String SJS = "sjs";

    private static final String ZC = "zc";

    Fragment fragmentMy = null;

    Fragment fragmentSjs = null;

    Fragment fragmentZc = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加布局文件
        setContentView(R.layout.activity_main);
        mContext = this;

        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);

        manager = getSupportFragmentManager();

        // 初始化各个fragment
        if (savedInstanceState != null) {
            // After re-creation, fragments already held by the manager are reused by tag, and
            // initFragment creates new ones only for tags it did not find.
            fragmentMy = manager.findFragmentByTag(MY);
            fragmentSjs = manager.findFragmentByTag(SJS);
            fragmentZc = manager.findFragmentByTag(ZC);
        }
        initFragment();

        init();

        // Shows the zc fragment directly instead of through the radio listener; ifChange starts
        // true, so the switch happens.
        changeToZc();

        // check update
        new UpdateManager(mContext).checkUpdate(false);

    }

    // 不保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login from changeToMy returns the FMainSjs.TAG tag, so only that result re-enables
        // switching and opens the my tab, now that a login exists.
        if (resultCode == Activity.RESULT_OK && requestCode == 27) {
            // 登录成功
            if (data != null) {
                String tag = data.getStringExtra("activity_name");
                if (TextUtils.equals(FMainSjs.TAG, tag)) {
                    setIfChange(true);
                    changeToMy();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && (requestCode == 27 || requestCode == 26)) {
            // the Activity result is cancel
            if (mRadioGroup.getCheckedRadioButtonId() != R.id.main_btn_zc)
                setIfChange(false);
            // When zc is not yet checked, ifChange is set false first. The check then fires the
            // listener, and changeToZc resets the flag to true without swapping fragments. If zc
            // is already checked, check triggers no listener, so the flag is left true.
            mRadioGroup.check(R.id.main_btn_zc);
        }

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
        EventBus.getDefault().unregister(this);
    }

    /**
     * mVisibleAni and mGoneAni are loaded once by initAni from init.
     */
    private Animation mVisibleAni;

    private Animation mGoneAni;

    private void initAni() {
        mVisibleAni = AnimationUtils.loadAnimation(mContext, R.anim.push_up_in);
        mGoneAni = AnimationUtils.loadAnimation(mContext, R.anim.push_up_out);
    }

    public void onEventMainThread(EventJumpToSjs event) {
        mRadioGroup.check(R.id.main_btn_shejishi);
    }

    public void onEventMainThread(EventVisibleBar event) {
        // Both bar handlers change visibility only when the bar is in the opposite state, so
        // repeated events are harmless.
        if (linBottom.getVisibility() == View.GONE) {
            linBottom.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(EventGoneBar event) {
        if (linBottom.getVisibility() == View.VISIBLE) {
            linBottom.setVisibility(View.GONE);
        }
    }

    //  点击两次提示退出应用程序
    private long mLastExitTime;

    @Override
    public void onBackPressed() {
        // Fragment back-stack entries are popped first; the double-press exit applies only when
        // the stack is empty.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            // mLastExitTime starts at 0, so the first press always shows the toast. A press at
            // 10000 ms followed by one at 11500 ms (1500 apart) exits; a second press at 12500 ms
            // (2500 apart) only shows the toast again and restarts the window.
            super.onBackPressed();
        } else if (System.currentTimeMillis() - mLastExitTime > 2000) {
            // 弹出toast
            ToastUtils.show(this, R.string.click_again);
            mLastExitTime = System.currentTimeMillis();
        } else {
            // Both image caches are cleared before the activity finishes.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            finish();
            super.onBackPressed();
        }
    }

    private void init() {
        linBottom = (LinearLayout) findViewById(R.id.lin_bottom);

        // init  check
        mRadioGroup = (RadioGroup) findViewById(R.id.main_menu);
        // From here on, each checked change runs the matching changeTo method.
        mRadioGroup.setOnCheckedChangeListener(mChangeListener);

        initAni();
    }

    private RadioGroup.OnCheckedChangeListener mChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.main_btn_zc:
                    changeToZc();
                    break;
                case R.id.main_btn_shejishi:
                    changeToSjs();
                    break;
                case R.id.main_btn_my:
                    changeToMy();
                    break;
            }

        }
    };

    /**
     * True except between a canceled login result and the zc check that follows it.
     */
    private boolean ifChange = true;

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Each fragment is created only once and reused for every later switch.
        if (fragmentMy == null) {
            fragmentMy = new FragSjsMy();
        }

        if (fragmentSjs == null) {
            fragmentSjs = new FMainSjs();
        }

        if (fragmentZc == null) {
            fragmentZc = new FragZc();
        }
    }

    private boolean canDo() {
        return ifChange;
    }

    public void setIfChange(boolean ifChange) {
        this.ifChange = ifChange;
    }

    private void changeToSjs() {
        L.i(TAG, "changeToSjs-----");
        if (canDo()) {
            L.i(TAG, "-----  设计师 ");
            FragmentUtils.changeTo(this, fragmentSjs, SJS);
        }
    }

    private void changeToZc() {
        L.i(TAG, "changeToZc-----");

        if (canDo()) {
            L.i(TAG, "-----  众筹 ");
            FragmentUtils.changeTo(this, fragmentZc, ZC);
        } else {
            setIfChange(true);
        }
    }


    private void changeToMy() {
        L.i(TAG, "changeToMy-----");

        if (canDo()) {
            L.i(TAG, "-----  我的 ");
            // Without a login the fragment is not swapped; LoginActivity returns with code 27 and
            // the FMainSjs.TAG tag, which onActivityResult uses to finish the switch.
            if (!sp.checkIfLogin()) {
                L.i(TAG, "-----main_btn_mine    我的 ");
                LoginActivity.jumpToLogin(this, FMainSjs.TAG, 27);
            } else {
                FragmentUtils.changeTo(this, fragmentMy, MY);
            }
        }
    }


}
