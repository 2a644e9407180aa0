/*
 * Pages through a list of image URLs in full screen. jumpToLookImgs packs the list under "item"
 * and the start position under "index". onCreate unpacks them and replaces a missing list with an
 * empty one. init attaches ImgsAdapter, moves to the start page and keeps the counter label in
 * step through a page listener. Each page is created when the pager asks for it, as an ImageView
 * loaded through ImageLoaderUtils.
 */
package com.belridor.client.android.activity.sjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belridor.client.android.R;
import com.belridor.client.android.tools.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import ls.activity.LSActivity;
import ls.tools.AppManager;

/**
 * 查看大图：左右滑动浏览，从传入的位置开始，点击图片关闭。
 */
public class LookImgsAct extends LSActivity {
    private static final String TAG = LookImgsAct.class.getSimpleName();

    private ViewPager lookVp;
    private TextView lookTextIndex;

    /**
     * 图片地址
     */
    private List<String> mUrls;
    /**
     * 开始显示的位置
     */
    private int mIndex = 0;

    /**
     * @param context
     * @param urls    全部图片地址
     * @param index   先显示第几张（从 0 起）
     */
    public static void jumpToLookImgs(Context context, ArrayList<String> urls, int index) {
        Bundle extras = new Bundle();
        extras.putStringArrayList("item", urls);
        extras.putInt("index", index);
        AppManager.jumpToActivity(context, LookImgsAct.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_look_imgs);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mUrls = bundle.getStringArrayList("item");
                // getInt returns 0 when "index" is absent, so the viewer then starts at the first
                // picture.
                mIndex = bundle.getInt("index");
            }
        }
        // The empty list keeps getCount and showIndex from reading null; the pager then has no
        // pages.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }

        init();
    }

    private void init() {
        lookVp = (ViewPager) findViewById(R.id.look_vp);
        lookTextIndex = (TextView) findViewById(R.id.look_text_index);

        lookVp.setAdapter(new ImgsAdapter());
        lookVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager clamps an index past the last page, so the label below reads the real position
        // from getCurrentItem instead of from mIndex.
        lookVp.setCurrentItem(mIndex);
        // Called directly because moving to page 0 while already on page 0 raises no
        // onPageSelected, which would leave the label unset.
        showIndex(lookVp.getCurrentItem());
    }

    /**
     * 显示 "第几张/共几张"
     */
    private void showIndex(int position) {
        // The position is zero-based, so the third of five pictures shows "3/5".
        lookTextIndex.setText((position + 1) + "/" + mUrls.size());
    }

    /**
     * 每页一个 ImageView，点击关闭页面
     */
    class ImgsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built for each page and removed in destroyItem, so only the pages
            // the pager keeps hold images.
            ImageView img = new ImageView(container.getContext());
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageLoaderUtils.LoaderSpecial(mUrls.get(position), img);
            // MATCH_PARENT in both directions makes each image fill the page, so FIT_CENTER scales
            // it to the screen.
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
