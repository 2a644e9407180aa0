/*
 * Shows a paged list of the works the user has liked, loaded from
 * BelriDorApi.httpDesGetAttentGoods into a UserMainLikeAdapter. onCreate reads a title resource id
 * from the extras, binds the views, registers with EventBus and calls init, which sets up the
 * toolbar, list and swipe layout before the first load. Every load goes through doGetMyLikeWorks,
 * which the isGetting flag keeps to one request at a time. Loads start from pull-to-refresh, from
 * scrolling to the last item, and from SjsWorks events. The page counter decides whether a
 * response replaces the list or extends it.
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
import com.belridor.client.android.adapter.UserMainLikeAdapter;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.event.EventUpdateCounts;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.port.ItemCountChangeListener;
import com.belridor.client.android.utils.Status;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.tools.L;
import ls.widget.list.SpacesItemDecoration;

public class SjsMyLikeAct extends LSActivity implements ItemCountChangeListener{
    private static final String TAG = SjsMyLikeAct.class.getSimpleName();

    private Context mContext;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * String resource id for the header, taken from the "titleName" extra; R.string.fans when the
     * bundle lacks that key.
     */
    int mTitle;
    @Bind(R.id.tilte)
    TextView tilte;
    @Bind(R.id.text_no)
    TextView textNo;

    private UserMainLikeAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * True from sending a request until its onFinished. It is kept in step with the swipe
     * spinner by startRefresh and releaseRefresh.
     */
    private boolean isGetting = false;
    /**
     * Next page to request. Refreshes and events reset it to 1, and it grows only after a page
     * that held items, so an empty page is requested again. Example: after pages 1 and 2 arrive,
     * it is 3.
     */
    private int mPage = 1;
    /**
     * Cached by onScrolled and compared with the adapter size in onScrollStateChanged to detect
     * the end of the list.
     */
    int lastVisibleItem;

    /**
     * title is a string resource id; it is stored boxed with putSerializable, and onCreate reads
     * it back with getInt.
     */
    public static void jumpToMyLike(Context context,int title) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("titleName", title);
        AppManager.jumpToActivity(context, SjsMyLikeAct.class,
                mBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sjs_fans);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            if (mBundle != null) {
                mTitle=mBundle.getInt("titleName", R.string.fans);
            }
        }
        mContext = this;
        // Binding comes before init because init and its helpers use the bound fields straight
        // away.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive SjsWorks events; onDestroy unregisters.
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
        // Posts EventUpdateCounts to EventBus subscribers every time the activity stops, including
        // on the way to being finished.
        EventBus.getDefault().post(new EventUpdateCounts());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * ItemCountChangeListener callback; the adapter receives this activity as listener in
     * initAdapter. It only shows the empty-list text and does not hide it again.
     */
    @Override
    public void changeToZero() {
        textNo.setVisibility(View.VISIBLE);
    }

    /**
     * Any non-null SjsWorks event reloads the list from page 1, unless a request is in flight.
     */
    public void onEventMainThread(SjsWorks mEvent) {
        L.i(TAG, "-----update sjs works");
        if (mEvent != null && !ifGet()) {
            mPage = 1;
            doGetMyLikeWorks();
        }
    }

    /**
     * The views, adapter and swipe layout must be ready before doGetMyLikeWorks, which uses swipe
     * and adapter.
     */
    private void init() {
        initToolbar();
        initView();
        textNo.setText(R.string.no_love_works);
        doGetMyLikeWorks();
    }

    private void initToolbar() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.png_back_black_l);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SjsMyLikeAct.this.finish();
                }
            });
            tilte.setText(mTitle);
        }
    }

    private void initView() {
        // Item spacing is the view_height dimension, converted to whole pixels.
        SpacesItemDecoration mDecoration = new SpacesItemDecoration(mContext.getResources()
                .getDimensionPixelOffset(R.dimen.view_height));
        mDecoration.setMyType(SpacesItemDecoration.RecyclerViewDiverType.SINGLE.getType());
        recycler.addItemDecoration(mDecoration);
        initSwipe();
    }

    private void initSwipe() {
        swipe.setColorSchemeResources(R.color.swipe_color, R.color.swipe_color1, R.color.swipe_color2,
                R.color.swipe_color3);
        // The layout manager must be a LinearLayoutManager, because the scroll listener below
        // casts mLayoutManager to that type.
        initLayoutManager();
        initAdapter();
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets to page 1 so onSuccess clears the old items first. Not
                // while a request is in flight, whose answer would then count as page 1.
                if (ifGet()) {
                    return;
                }
                mPage = 1;
                doGetMyLikeWorks();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stores the last visible adapter position whenever scrolling changes it.
                if (lastVisibleItem != ((LinearLayoutManager) mLayoutManager)
                        .findLastVisibleItemPosition()) {
                    lastVisibleItem = ((LinearLayoutManager) mLayoutManager)
                            .findLastVisibleItemPosition();
                }
                if (lastVisibleItem > 3) {

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page once scrolling stops with the final item visible. Example:
                // with 10 items and lastVisibleItem 9, 9 + 1 == 10 triggers doGetMyLikeWorks. Its
                // isGetting check drops repeats.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    doGetMyLikeWorks();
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

    /**
     * The flag is set before the request goes out, so a second call made before onFinished returns
     * early; the spinner mirrors the flag.
     */
    private void startRefresh() {
        setIsGetting(true);
        swipe.setRefreshing(isGetting);
    }

    private void releaseRefresh() {
        setIsGetting(false);
        swipe.setRefreshing(isGetting);
    }

    private void initLayoutManager() {
        mLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setHasFixedSize(true);
    }

    private void initAdapter() {
        // Starts with no list; onSuccess fills it through add.
        adapter = new UserMainLikeAdapter(mContext, null, UserMainLikeAdapter.UserType.MY.getType(), this);
        recycler.setAdapter(adapter);
    }

    /**
     * Requests page mPage unless a request is already in flight. Results are appended, or replace
     * the list when mPage is 1.
     */
    private void doGetMyLikeWorks() {
        if (ifGet()) {
            return;
        }
        startRefresh();
        BelriDorApi.httpDesGetAttentGoods(null, null, mPage,
                new MyTextHttpPesponseHandler2<JsonRet<List<SjsWorks>>>(mContext, false,
                        MyTextHttpPesponseHandler2.PType.NONE.getType()) {

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        List<SjsWorks> mTemps = (List<SjsWorks>) obj;
                        // On page 1 the old items are cleared first, so a refresh replaces the
                        // list instead of duplicating it.
                        if (1 == mPage) {
                            adapter.clear();
                        }
                        if (mTemps != null && mTemps.size() > 0) {
                            for (SjsWorks item : mTemps) {
                                // Every item in this list is marked ATTENTED before the adapter
                                // receives it.
                                item.setIsAttent(Status.IsAttent.ATTENTED.getState());
                                adapter.add(item);
                            }
                            // Advances only when items arrived, so the next scroll asks for the
                            // following page.
                            mPage++;
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {

                    }

                    @Override
                    public void onFinished() {
                        // textNo is null once onDestroy has unbound the views; then nothing here
                        // is updated.
                        if (textNo == null) {
                            return;
                        }
                        // The empty text appears only when nothing is loaded and mPage is still 1,
                        // meaning the first page came back empty. Example: a refresh returning no
                        // items clears the adapter, leaves mPage at 1 and shows the text.
                        if (adapter.getItemCount() < 1 && mPage == 1) {
                            textNo.setVisibility(View.VISIBLE);
                        } else {
                            textNo.setVisibility(View.GONE);
                        }
                        // Clears isGetting and stops the spinner that doGetMyLikeWorks began.
                        releaseRefresh();
                    }
                });
    }
}
