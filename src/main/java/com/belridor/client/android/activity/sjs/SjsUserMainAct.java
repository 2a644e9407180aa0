/*
 * Shows one user's profile, built from a Fans object. Both jumpToSjsUserMain overloads end in the
 * one that stores the Fans as a Serializable under "item". onCreate reads it back, initView fills
 * the header, and initPager passes the same object to FragUserMainLike and FragUserMainRecord. The
 * RadioGroup and the ViewPager each move the other, and the first tab is checked last so the first
 * page is selected at start.
 */
package com.belridor.client.android.activity.sjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belridor.client.android.R;
import com.belridor.client.android.entry.sjs.Fans;
import com.belridor.client.android.fragment.sjs.FragUserMainLike;
import com.belridor.client.android.fragment.sjs.FragUserMainRecord;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.utils.Status;

import java.util.ArrayList;
import java.util.List;

import ls.activity.LSActivity;
import ls.adapter.LsFragmentPagerAdapter;
import ls.tools.AppManager;
import ls.widget.img.CircleImageView;

/**
 * 用户主页：头像、名字（设计师带标记），下面两页是他喜欢的作品和支持的作品。
 */
public class SjsUserMainAct extends LSActivity {
    private static final String TAG = SjsUserMainAct.class.getSimpleName();

    private Toolbar toolbar;
    private CircleImageView userImgHead;
    private TextView userTextName;
    private TextView userTextTip;
    private RadioGroup userGroup;
    private ViewPager userVp;

    private LsFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * 要显示的用户
     */
    private Fans mItem;

    public static void jumpToSjsUserMain(Context context, Fans fans) {
        Bundle extras = new Bundle();
        // putSerializable takes a Serializable, so Fans has to implement it; onCreate casts it
        // back to Fans.
        extras.putSerializable("item", fans);
        AppManager.jumpToActivity(context, SjsUserMainAct.class, extras);
    }

    /**
     * 由用户的各项信息拼成一个 Fans 再跳转
     */
    public static void jumpToSjsUserMain(Context context, String username, int uid, String headPic, int isSeller) {
        // Only uid, username, headPic and isSeller are set; every other Fans field keeps its
        // default for the screens that read this object.
        Fans fans = new Fans();
        fans.setUid(uid);
        fans.setUsername(username);
        fans.setHeadPic(headPic);
        fans.setIsSeller(isSeller);
        jumpToSjsUserMain(context, fans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sjs_user_main);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // If the extra is missing, mItem stays null: initView then skips the header and
                // both pages receive null under "item".
                mItem = (Fans) bundle.getSerializable("item");
            }
        }

        init();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userImgHead = (CircleImageView) findViewById(R.id.user_img_head);
        userTextName = (TextView) findViewById(R.id.user_text_name);
        userTextTip = (TextView) findViewById(R.id.user_text_tip);
        userGroup = (RadioGroup) findViewById(R.id.user_group);
        userVp = (ViewPager) findViewById(R.id.user_vp);

        initToolbar();
        initView();
        // initPager runs after the views are found, because it uses userVp and userGroup.
        initPager();
    }

    private void initToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.png_back_black_l);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 头部：头像、名字；只有设计师显示标记
     */
    private void initView() {
        // With no user, the header keeps its layout defaults.
        if (mItem != null) {
            ImageLoaderUtils.LoaderHeader(mItem.getHeadPic(), userImgHead);
            userTextName.setText(mItem.getUsername());
            // Only the DESIGNER type from Status.UserType shows the tip; every other value hides
            // it.
            if (Status.UserType.DESIGNER.getType() == mItem.getIsSeller().intValue()) {
                userTextTip.setVisibility(View.VISIBLE);
            } else {
                userTextTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 两页都以 "item" 收到这个用户；选项卡和页面互相跟随
     */
    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();

        FragUserMainLike like = new FragUserMainLike();
        Bundle likeArgs = new Bundle();
        // Each fragment gets its own Bundle that holds the same Fans under "item".
        likeArgs.putSerializable("item", mItem);
        like.setArguments(likeArgs);
        fragments.add(like);

        FragUserMainRecord record = new FragUserMainRecord();
        Bundle recordArgs = new Bundle();
        recordArgs.putSerializable("item", mItem);
        record.setArguments(recordArgs);
        fragments.add(record);

        // The list order fixes page 0 as likes and page 1 as records, and both listeners below
        // depend on that order.
        fragmentPagerAdapter = new LsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        userVp.setAdapter(fragmentPagerAdapter);

        userGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.user_radio_like:
                        userVp.setCurrentItem(0);
                        break;
                    case R.id.user_radio_record:
                        userVp.setCurrentItem(1);
                        break;
                }
            }
        });
        userVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the record tab; with two pages that means
                // position 1. Checking a tab here triggers onCheckedChanged, which sets the page
                // already shown, so the two listeners do not keep calling each other.
                userGroup.check(position == 0 ? R.id.user_radio_like : R.id.user_radio_record);
            }
        });
        // Runs after both listeners are attached, so this first check also moves the pager to page
        // 0 through onCheckedChanged.
        userGroup.check(R.id.user_radio_like);
    }
}
