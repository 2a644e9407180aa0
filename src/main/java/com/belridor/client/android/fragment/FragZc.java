/*
 * Shows two child fragments in a ViewPager that is kept in step with a RadioGroup, and puts the
 * second page behind login. init runs from onCreateView and builds the pager and its listeners.
 * Selecting page 1 while logged out opens the login screen, and onResume falls back to page 0 if
 * the user returns still logged out. An EventLogin from EventBus rebuilds the followed page after
 * a login. EventBus registration happens in onCreate and is undone in onDestroy, so it follows the
 * fragment's lifetime rather than its view's.
 */
package com.belridor.client.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.LoginActivity;
import com.belridor.client.android.activity.sjs.SjsSearchActivity;
import com.belridor.client.android.event.EventLogin;
import com.belridor.client.android.tools.SaveParammeter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import ls.adapter.LsFragmentPagerAdapter;
import ls.fragment.LSFragment;

/**
 * 众筹：首页默认的一栏。两页：最热作品（FragZcHot）和关注的作品（FragZcRecord），另有搜索入口。
 * 未登录时选中关注页会先去登录（请求码 26，由 MainActivity 处理取消）。
 */
public class FragZc extends LSFragment {
    private static final String TAG = FragZc.class.getSimpleName();

    private RadioGroup zcGroup;
    private ViewPager zcVp;

    private LsFragmentPagerAdapter fragmentPagerAdapter;
    private FragZcRecord fragZcRecord;

    /**
     * 关注页上次加载时是否已登录。未登录时加载到的是空列表，登录后要重新加载。
     */
    private boolean ifRecordLogin = false;

    /**
     * Holds the shared login state; every check here reads it at the moment of the call, so it
     * never goes stale.
     */
    SaveParammeter sp = SaveParammeter.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_zc, null);
        init(view);
        return view;
    }

    /**
     * 从登录页取消返回时仍未登录，回到最热作品页
     */
    @Override
    public void onResume() {
        super.onResume();
        if (zcVp.getCurrentItem() == 1 && !sp.checkIfLogin()) {
            zcVp.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录成功：关注页若是未登录时加载的，重建它的视图，让它用新的登录状态重新加载
     *
     * @param event
     */
    public void onEventMainThread(EventLogin event) {
        // Rebuilds at most once per logged-out load: setting ifRecordLogin stops later EventLogin
        // posts from rebuilding again, and FragmentUpdateNick also posts one. isAdded skips the
        // rebuild while the child is not attached.
        if (!ifRecordLogin && sp.checkIfLogin() && fragZcRecord.isAdded()) {
            ifRecordLogin = true;
            // Detaching and then reattaching tears down the child's view and creates it again, so
            // its view-setup code runs a second time under the new login state.
            getChildFragmentManager().beginTransaction()
                    .detach(fragZcRecord)
                    .attach(fragZcRecord)
                    .commitAllowingStateLoss();
        }
    }

    private void init(View view) {
        zcGroup = (RadioGroup) view.findViewById(R.id.zc_group);
        zcVp = (ViewPager) view.findViewById(R.id.zc_vp);

        view.findViewById(R.id.zc_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SjsSearchActivity.jumpToSjsSearch(getmContext());
            }
        });

        initPager();
    }

    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragZcHot());
        fragZcRecord = new FragZcRecord();
        fragments.add(fragZcRecord);
        // Recorded when the pages are built, so it tells whether the followed page's first load
        // happened while logged in.
        ifRecordLogin = sp.checkIfLogin();

        fragmentPagerAdapter = new LsFragmentPagerAdapter(getChildFragmentManager(), fragments);
        zcVp.setAdapter(fragmentPagerAdapter);

        // This listener and the page listener below feed each other, but calling check on an
        // already checked id does nothing, so the loop ends after one round.
        zcGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.zc_radio_hot:
                        zcVp.setCurrentItem(0);
                        break;
                    case R.id.zc_radio_record:
                        zcVp.setCurrentItem(1);
                        break;
                }
            }
        });
        zcVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both a swipe and a radio tap end up here, so the login gate covers both ways of
                // reaching page 1.
                zcGroup.check(position == 0 ? R.id.zc_radio_hot : R.id.zc_radio_record);
                // 关注的作品需要登录
                if (position == 1 && !sp.checkIfLogin()) {
                    // Request code 26 marks this trip to login. onResume handles a return that is
                    // still logged out.
                    LoginActivity.jumpToLogin(getActivity(), TAG, 26);
                }
            }
        });
        // Fires onCheckedChanged, which sets page 0. That page is already current, so no login
        // prompt appears when the fragment starts.
        zcGroup.check(R.id.zc_radio_hot);
    }
}
