/*
 * Shows a designer's home screen as a gallery-style ViewPager, with the profile on page 0 and one
 * work on each later page, loaded a page of results at a time. onCreate reads the id, name and
 * head picture passed by jumpToSjsDetail and binds the views. init then sets up the toolbar and
 * page listener and requests the profile. The profile response stores sjs, builds the adapter with
 * the info page and starts the first works request, and reaching the last page later requests the
 * next one. sjs also supplies the share data used by clickShare and onClick.
 */
package com.belridor.client.android.activity.sjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.entry.sjs.Sjs;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.fragment.sjs.FragSjsInfo;
import com.belridor.client.android.fragment.sjs.FragSjsWorks;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.share.ShareUtils;
import com.belridor.client.android.utils.PopUtils;

import java.util.ArrayList;
import java.util.List;

import ls.activity.LSActivity;
import ls.adapter.LsFragmentPagerAdapter;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.tools.L;
import ls.widget.transformer.MyZoomPageTransformer2;

/**
 * 设计师主页：
 *
 */
public class SjsDetailAct extends LSActivity {
    private static final String TAG = SjsDetailAct.class.getSimpleName();
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.lin)
    LinearLayout lin;
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.lin_lkssb)
    LinearLayout linLkssb;
    private Context mContext;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.sjs_vp)
    ViewPager sjsVp;

    /**
     * Created in initPager in the same callback that sets sjs, so doGetWorks, which requires sjs,
     * can rely on it existing.
     */
    LsFragmentPagerAdapter fragmentPagerAdapter;
    @OnClick(R.id.share)
    void clickShare() {
        // sjs is null until the profile request succeeds, so a tap before then does nothing.
        if (sjs != null) {
            // The link comes from SjsWebViewActivity.getZpxq for the designer's id, and the title
            // uses the name from the extras, which doGetDesInfo has written into sjs.
            ShareUtils.getInstance().setShareInfo(this, "我是原创设计师,我叫" + sjs.getUsername(), sjs.getOneIntroduce(), SjsWebViewActivity.getZpxq(sjs.getId()), sjs.getHeadPic(), 0);
            ShareUtils.getInstance().initUmengShare(this);
            // This activity is handed to the popup, and its onClick maps the share_text_* ids to
            // the ShareUtils calls that use the info set above.
            PopUtils.getInstance().showPopupShare(mContext, share, this);
        }
    }

    /**
     * 跳轉到設計師主頁
     */
    public static void jumpToSjsDetail(Context context, int id, String name, String headPic) {

        // The keys item, titleName and image must match the ones onCreate reads back.
        Bundle extras = new Bundle();
        extras.putInt("item", id);
        extras.putString("titleName", name);//传递name
        extras.putString("image", headPic);//传递头像地址
        AppManager.jumpToActivity(context, SjsDetailAct.class, extras);
    }

    private int mSjsId;

    private String mSjsName, mSjsHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sjs_detail);
        //获取传递过来的值
        Intent intent = getIntent();
        // Without extras mSjsId stays 0, doGetDesInfo sends nothing and the pager stays empty.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mSjsId = bundle.getInt("item");
                mSjsName = bundle.getString("titleName");
                mSjsHead = bundle.getString("image");
            }
        }
        mContext = this;
        // Views must be bound before init, which uses left, right, sjsVp and mToolbar.
        ButterKnife.bind(this);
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
        // Nulls the bound fields; a response still pending afterwards sees sjsVp or right as null
        // and returns.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        //分享按钮点击事件
        switch (v.getId()) {
            case R.id.share_text_qq:
                ShareUtils.getInstance().shareToQQ();
                break;
            case R.id.share_text_weixin:
                ShareUtils.getInstance().shareToWeiXin();
                break;
            case R.id.share_text_sina:
                ShareUtils.getInstance().shareToSina();
                break;
            case R.id.share_text_qzone:
                ShareUtils.getInstance().shareToQZone();
                break;
            case R.id.share_text_weixin_circle:
                ShareUtils.getInstance().shareToWeiXinCircle();
                break;
            default:
                break;
        }
    }

    /**
     * Filled only by the profile response; while null, sharing and works requests are skipped.
     */
    Sjs sjs = null;

    /**
     * Last selected page position, set in onPageSelected and read only by its log line.
     */
    private int index = 0;

    private void init() {
        initToolbar();
        initView();
        doGetDesInfo();
    }

    private void initToolbar() {

        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.png_back_black_l);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initView() {
        // Both arrows start hidden; onPageSelected and the works response show them once there are
        // pages to move to.
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        sjsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                L.i(TAG, "-----position=" + index + "     fragmentPagerAdapter.getCount()=" + fragmentPagerAdapter.getCount());
                // Page 0 is the profile: left is filled with plain white, the right arrow is
                // hidden and linLkssb stops clipping its children.
                if (position == 0) {
                    left.setImageResource(R.color.white);
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.GONE);
                    linLkssb.setClipChildren(false);
                } else if (fragmentPagerAdapter.getCount() > 0 && position == fragmentPagerAdapter.getCount() - 1 && position != 0) {
                    right.setVisibility(View.GONE);
                    left.setImageResource(R.drawable.png_back_black_l);
                    left.setVisibility(View.VISIBLE);
                    linLkssb.setClipChildren(true);
                } else {
                    // A middle page shows both arrows.
                    left.setImageResource(R.drawable.png_back_black_l);
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                    linLkssb.setClipChildren(true);
                }
                // Selecting the last page of a multi-page pager asks for the next works page. With
                // a count of 4, selecting position 3 triggers it, and the isGetting guard in
                // doGetWorks drops repeats.
                if (position != 0 && position == fragmentPagerAdapter.getCount() - 1) {
                    doGetWorks();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initPager() {
        if (sjs != null) {
            List<Fragment> fragments = new ArrayList<>();
            FragSjsInfo sjsInfo = new FragSjsInfo();
            Bundle bundle = new Bundle();
            // FragSjsInfo receives the whole Sjs under the key item.
            bundle.putSerializable("item", sjs);
            sjsInfo.setArguments(bundle);
            fragments.add(sjsInfo);
            fragmentPagerAdapter = new LsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            sjsVp.setAdapter(fragmentPagerAdapter);
            // true makes ViewPager draw pages in reverse order while MyZoomPageTransformer2
            // transforms them.
            sjsVp.setPageTransformer(true, new MyZoomPageTransformer2());
            setViewPagerGallery();
        }
    }

    private void setViewPagerGallery() {
        // Keeps up to three pages on each side of the current one alive, so the neighbours stay
        // drawn beside it in the gallery.
        sjsVp.setOffscreenPageLimit(3);
        lin.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on lin are handed to sjsVp, so a drag that starts on lin still pages the
                // pager; the result reports whether the pager consumed the event.
                return sjsVp.dispatchTouchEvent(event);
            }
        });
    }

    /**
     * Next works page to request. It rises only when a response brings items, so an empty page is
     * requested again the next time.
     */
    private int mPage = 1;

    /**
     * True while a works request is in flight; doGetWorks sends no second one meanwhile.
     */
    private boolean isGetting = false;

    private void doGetDesInfo() {
        // An id of 0 or below, which includes a missing extra, sends no request.
        if (mSjsId > 0) {
            BelriDorApi.httpDesGetDesignInfo(mSjsId, new MyTextHttpPesponseHandler2<JsonRet<Sjs>>(mContext, false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object data) {
                    // sjsVp is null once onDestroy has unbound the views, so a late response is
                    // dropped.
                    if (sjsVp == null) {
                        return;
                    }
                    Sjs info = (Sjs) data;
                    if (info != null) {
                        sjs = info;
                        // The name and head picture from the extras overwrite the values in the
                        // response.
                        sjs.setUsername(mSjsName);
                        sjs.setHeadPic(mSjsHead);
                        // initPager must run first, because the works response adds pages to the
                        // adapter it creates.
                        initPager();
                        doGetWorks();
                    }

                }

                @Override
                public void onFail(int errorCode) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Every work loaded so far, appended in page order.
     */
    List<SjsWorks> mWorks = new ArrayList<>();

    private void doGetWorks() {
        // Requires the profile to be loaded and no works request in flight; the flag is set before
        // sending and cleared in onFinished.
        if (sjs != null && !isGetting) {
            isGetting = true;
            BelriDorApi.httpSjsGetSjsWorks(null, null, sjs.getUid(), mPage, new MyTextHttpPesponseHandler2<JsonRet<List<SjsWorks>>>(mContext, false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object data) {
                    // right is null once the views are unbound; isGetting is still cleared by
                    // onFinished.
                    if (right == null) {
                        return;
                    }
                    List<SjsWorks> items = (List<SjsWorks>) data;
                    if (items != null && items.size() > 0) {
                        List<Fragment> fragments = new ArrayList<>();
                        for (SjsWorks item : items) {

                            Fragment sjsWorks = new FragSjsWorks();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("item", item);
                            sjsWorks.setArguments(bundle);
                            fragments.add(sjsWorks);

                        }
                        // Checked before the new pages are added. On the first works response the
                        // count is 1 (profile only), so the arrow stays hidden on page 0. At a
                        // later load with 4 pages it is shown, because new pages now follow the
                        // current last one.
                        if (fragmentPagerAdapter.getCount() > 1) {
                            right.setVisibility(View.VISIBLE);
                        }
                        mWorks.addAll(items);
                        fragmentPagerAdapter.addAll(fragments);
                        mPage++;
                    }
                }

                @Override
                public void onFail(int errorCode) {

                }

                @Override
                public void onFinished() {
                    // Cleared here so that doGetWorks accepts the next request once this one ends.
                    isGetting = false;
                }
            });
        }
    }

}
