/*
 * Shows a swipeable set of text pages, one for each entry in PAGES. init builds the pages and
 * hands them to GuideAdapter. The enter button calls goHome, which records through SaveParammeter
 * that this is no longer the first launch, opens MainActivity and finishes.
 */
package com.belridor.client.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belridor.client.android.R;
import com.belridor.client.android.tools.SaveParammeter;

import java.util.ArrayList;
import java.util.List;

import ls.activity.LSActivity;

/**
 * 引导页：首次启动时由欢迎页打开。点击进入后记下已不是首次启动，再打开首页。
 */
public class GuideActivity extends LSActivity {
    private static final String TAG = GuideActivity.class.getSimpleName();

    /**
     * 每一页的文字
     */
    private static final int[] PAGES = {R.string.guide_page1, R.string.guide_page2, R.string.guide_page3};

    private ViewPager guideVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide);

        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_btn_enter:
                goHome();
                break;
        }
    }

    private void init() {
        guideVp = (ViewPager) findViewById(R.id.guide_vp);
        findViewById(R.id.guide_btn_enter).setOnClickListener(this);

        List<View> views = new ArrayList<>();
        // Builds one item_guide view per string id, so three entries give three pages; adding an
        // id to PAGES adds a page. The adapter only shows these views and never creates pages
        // itself.
        for (int page : PAGES) {
            View view = View.inflate(this, R.layout.item_guide, null);
            ((TextView) view.findViewById(R.id.guide_text)).setText(page);
            views.add(view);
        }
        guideVp.setAdapter(new GuideAdapter(views));
    }

    /**
     * 引导只显示一次：先存下标记，再进入首页并关闭自己。
     */
    private void goHome() {
        // The flag is written before MainActivity starts, so it is already cleared whenever the
        // user leaves the guide this way.
        SaveParammeter.getInstance().setIfFirst(false);
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        // Finishing removes the guide from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }

    /**
     * 引导页的页面，每页是一个已填好的 View
     */
    static class GuideAdapter extends PagerAdapter {
        private List<View> mViews;

        GuideAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            // Views come from a fixed list, so destroyItem must remove a view before the pager can
            // add it again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
