/*
 * Lists either a designer's fans or the followed designers, chosen by the string resource id
 * passed as the title: R.string.fans requests the fans of the passed sjs, and R.string.sjs
 * requests the followed designers. Both modes share one adapter, the mPage counter and the
 * isGetting flag. A swipe refresh or an EventUpdateDesigners event resets mPage to 1 so that the
 * response replaces the list, and scrolling to the end fetches the next page. Each response shows
 * or hides the empty tip, and in followed-designers mode every onStop posts EventUpdateCounts.
 */
package com.belridor.client.android.activity.sjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.SjsFansAdapter;
import com.belridor.client.android.entry.sjs.Fans;
import com.belridor.client.android.entry.sjs.Sjs;
import com.belridor.client.android.event.EventUpdateCounts;
import com.belridor.client.android.event.EventUpdateDesigners;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.port.ItemCountChangeListener;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.tools.L;

/**
 * 设计师粉丝列表
 */
public class SjsFansAct extends LSActivity implements ItemCountChangeListener {
    private static final String TAG = SjsFansAct.class.getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private SjsFansAdapter adapter;
    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;//创建布局管理器
    /**
     * True while a request is in flight; it changes only together with the refresh spinner,
     * through startRefresh and releaseRefresh.
     */
    private boolean isGetting = false;
    /**
     * Next page to request; a value of 1 makes the response replace the list.
     */
    private int mPage = 1;

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.tilte)
    TextView tilte;
    @Bind(R.id.text_no)
    TextView textNo;
    /**
     * 跳转到粉丝列表
     */
    public static void jumpToFans(Context context, Sjs sjs, int title) {

        Bundle extras = new Bundle();
        extras.putSerializable("item", sjs);
        // The title is a string resource id stored as a boxed Integer; onCreate reads it back with
        // getInt and falls back to R.string.fans.
        extras.putSerializable("titleName", title);
        AppManager.jumpToActivity(context, SjsFansAct.class, extras);
    }

    Sjs sjs;
    //标题
    int mTitle ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sjs_fans);
        //获取传递过来的值
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                sjs = (Sjs) bundle.getSerializable("item");
                // mTitle picks the mode in doGet, changeToZero and onStop; an id other than fans
                // or sjs makes doGet request nothing.
                mTitle = bundle.getInt("titleName", R.string.fans);
            }
        }

        mContext = this;
        // Views are bound before init, which sets up the title and the list.
        ButterKnife.bind(this);
        //注册你的你的订阅者
        EventBus.getDefault().register(this);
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
        // Only the followed-designers mode posts EventUpdateCounts, and it does so on every stop,
        // whether or not the list changed.
        if (R.string.sjs == mTitle) {
            EventBus.getDefault().post(new EventUpdateCounts());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册出去
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * ItemCountChangeListener callback, reached because the adapter is built with this activity as
     * its listener; it shows the empty tip that matches the current mode.
     */
    @Override
    public void changeToZero() {
        if (R.string.fans == mTitle) {
            showTip( R.string.no_fans);
        } else if (R.string.sjs == mTitle) {
            showTip(R.string.no_love_designers);
        }
    }

    /**
     * 关注的设计师有变动时，从第一页重新加载
     */
    public void onEventMainThread(EventUpdateDesigners event) {
        L.i(TAG, "-----EventUpdateDesigners");
        // Page 1 makes onSuccess clear the adapter before adding, so the list is replaced rather
        // than extended. Not while a request is in flight, whose answer would then count as page 1.
        if (ifGet()) {
            return;
        }
        mPage = 1;
        doGet();
    }

    private void init() {
        initToolbar();
        initView();
        doGet();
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
            // setText with an int treats it as a string resource id, so mTitle has to be a valid
            // one.
            tilte.setText(mTitle);
        }
    }

    private void initView() {
        initSwipe();
    }

    int lastVisibleItem;

    private void initSwipe() {
        swipe.setColorSchemeResources(R.color.swipe_color, R.color.swipe_color1, R.color.swipe_color2, R.color.swipe_color3);
        // The layout manager is set before the adapter, and onScrolled casts it to
        // LinearLayoutManager.
        initLayoutManager();
        initAdapter();
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ifGet()) {
                    return;
                }
                // A running request is left alone by the guard above; otherwise the refresh starts
                // again from page 1.
                mPage = 1;
                doGet();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition returns -1 when nothing is visible, so
                // lastVisibleItem can be -1 for an empty list.
                if (lastVisibleItem != ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition()) {
                    lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                }
                if (lastVisibleItem > 3) {
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops with the last row visible: with 10
                // items, a lastVisibleItem of 9 gives 9 + 1 == 10. doGet ignores this while a
                // request is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1 == adapter.getItemCount() || lastVisibleItem > adapter.getItemCount())) {
                    //一般到最下面的时候visibleItemCount + firstVisibleItem = totalItemCount
                    doGet();
                }
            }
        });
    }

    private boolean ifGet() {
        return isGetting;
    }

    private void setIsGetting(boolean isGetting) {
        this.isGetting = isGetting;
    }

    private void startRefresh() {
        setIsGetting(true);
        // The spinner follows the flag, so it shows exactly while a request is in flight.
        swipe.setRefreshing(isGetting);
    }

    private void releaseRefresh() {
        setIsGetting(false);
        swipe.setRefreshing(isGetting);
    }

    private void initLayoutManager() {
        mLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager( mLayoutManager);
        // Declares that the RecyclerView's own size doesn't depend on its contents, so adapter
        // changes don't force a relayout of the view itself.
        recycler.setHasFixedSize(true);
    }

    private void initAdapter() {
        // This activity is passed as the ItemCountChangeListener, which is how changeToZero gets
        // called.
        adapter = new SjsFansAdapter(mContext, null, this);
        recycler.setAdapter( adapter);
    }

    private void doGet() {
        // Allows one request at a time across both modes.
        if (ifGet()) {
            return;
        }
        if (R.string.fans == mTitle) {
            doGetFans();
        } else if (R.string.sjs == mTitle) {
            doGetDesigners();
        }
    }

    /**
     * Needs sjs. Without it nothing is requested and the refresh spinner is never started. The
     * spinner and isGetting are set as the request is sent, so doGet refuses a second one meanwhile.
     */
    private void doGetFans() {
        if (sjs != null) {
            startRefresh();
            BelriDorApi.httpSjsGetFans(sjs.getUid(), mPage, new MyTextHttpPesponseHandler2<JsonRet<List<Fans>>>(mContext, false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
                @Override
                public void onStarted() {
                }

                @Override
                public void onSuccess(Object data) {
                    // Page 1 is a first load or a refresh, so the old rows are removed before the
                    // new ones are added.
                    if (1 == mPage) {
                        adapter.clear();
                    }
                    List<Fans> items = (List<Fans>) data;
                    if (items != null && items.size() > 0) {
                        adapter.addAll(items);
                        // mPage advances only on a non-empty page; an empty page is requested
                        // again the next time the list is scrolled to the end.
                        mPage++;
                    }
                }

                @Override
                public void onFail(int errorCode) {

                }

                @Override
                public void onFinished() {
                    // textNo is null after onDestroy has unbound the views, and in that case the
                    // tip, spinner and flag are left untouched.
                    if (textNo == null) {
                        return;
                    }
                    showOrGoneTip(R.string.no_fans);
                    releaseRefresh();
                }
            });
        }
    }

    private void doGetDesigners() {
        // Unlike doGetFans this needs no sjs; the request carries only the page number.
        startRefresh();
        BelriDorApi.httpDesGetAttentDes(mPage, new MyTextHttpPesponseHandler2<JsonRet<List<Fans>>>(mContext, false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object data) {
                if (1 == mPage) {
                    adapter.clear();
                }
                List<Fans> items = (List<Fans>) data;
                if (items != null && items.size() > 0) {
                    adapter.addAll(items);
                    mPage++;
                }
            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onFinished() {
                if (textNo == null) {
                    return;
                }
                showOrGoneTip(R.string.no_love_designers);
                releaseRefresh();
            }
        });
    }

    private void showOrGoneTip(int text) {
        // The tip shows only when the list is empty and mPage is still 1. A refresh that returns
        // no rows clears the adapter, keeps mPage at 1 and shows the tip. Once any page has
        // loaded, mPage is at least 2 and the tip is hidden.
        if (adapter.getItemCount() < 1 && 1 == mPage) {
            showTip(text);
        } else {
            textNo.setVisibility(View.GONE);
        }
    }

    private void showTip(int text) {
        // text is a string resource id, such as R.string.no_fans.
        textNo.setText(text);
        textNo.setVisibility(View.VISIBLE);

    }
}
