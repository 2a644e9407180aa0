/*
 * Loads a paged list of SjsWorks from BelriDorApi.httpDesGetAttentGoods into a RecyclerView backed
 * by a ZcHotAdapter. Pull-to-refresh reloads from page 1, and a scroll that stops on the last item
 * fetches the next page. Every load goes through doGetMyLikeWorks, where the isGetting flag lets
 * only one request run at a time. The flag and the spinner are set before the request and cleared
 * in onFinished. mPage holds the next page to ask for, and textNo is shown when page 1 comes back
 * empty or the adapter calls changeToZero.
 */
package com.belridor.client.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.ZcHotAdapter;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.http.AsyncHttpUtils;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.http.MyTextHttpPesponseHandler3;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.port.ItemCountChangeListener;
import com.belridor.client.android.utils.Status;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.tools.L;
import ls.widget.list.SpacesItemDecoration;

/**
 * The ItemCountChangeListener is handed to the adapter in initAdapter, so the adapter can call
 * changeToZero.
 */
public class FragZcRecord extends LSFragment implements ItemCountChangeListener {

    private static final String TAG = FragZcRecord.class.getSimpleName();
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.text_no)
    TextView textNo;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Guards against overlapping loads, because onRefresh, the scroll listener and
     * onActivityCreated can each call doGetMyLikeWorks. It is set in startRefresh and cleared in
     * releaseRefresh.
     */
    private boolean isGetting = false;
    private ZcHotAdapter adapter;
    /**
     * Holds the page number of the next request. It goes back to 1 for a reload and moves on only
     * after a page returns items.
     */
    private int mPage = 1;

    /**
     * Written by onScrolled and read by onScrollStateChanged to tell whether the list stopped on
     * its last row.
     */
    int lastVisibleItem ;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params of the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.frag_zc_hot, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * 加载数据
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of this view. A view rebuilt by detach and attach has a new empty adapter, so it
        // starts again at page 1.
        mPage = 1;
        doGetMyLikeWorks();
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, so callbacks that arrive later must check swipe and textNo
        // for null, as releaseRefresh and onFinished do.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        L.i(TAG, "-----hidden=" + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void changeToZero() {
        showTip();
    }

    private void init() {
        initToolbar();
        initView();
    }

    private void initToolbar() {
    }

    private void initView() {
        // Puts spacing of R.dimen.view_height, converted to pixels, between rows as a
        // single-direction divider.
        SpacesItemDecoration itemDecoration =
                new SpacesItemDecoration(
                        getmContext().getResources().getDimensionPixelOffset(R.dimen.view_height));
        itemDecoration.setMyType(SpacesItemDecoration.RecyclerViewDiverType.SINGLE.getType());
        recycler.addItemDecoration(
                itemDecoration);
        initSwipe();
    }

    private void initSwipe() {
        swipe.setColorSchemeResources(R.color.swipe_color, R.color.swipe_color1,
                R.color.swipe_color2, R.color.swipe_color3);
        // The layout manager and adapter are set before the scroll listener is added, because that
        // listener casts mLayoutManager and reads adapter.getItemCount.
        initLayoutManager();
        initAdapter();
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A running load keeps its page; its onFinished stops the spinner.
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
                // The cast holds because initLayoutManager always installs a LinearLayoutManager.
                if (lastVisibleItem != ((LinearLayoutManager) mLayoutManager)
                        .findLastVisibleItemPosition()) {
                    lastVisibleItem = ((LinearLayoutManager) mLayoutManager)
                            .findLastVisibleItemPosition();
                }
                if (lastVisibleItem > 3)
                    ;
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once the list stops at its last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // With 10 rows (positions 0 to 9), lastVisibleItem 9 gives 9 + 1 == 10, so the
                    // next page is requested. The call returns at once if a load is still running.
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

    private void startRefresh() {
        setIsGetting(true);
        // The flag is set before the request is sent, so a second trigger in the meantime is
        // turned away by ifGet.
        swipe.setRefreshing(isGetting);
    }

    private void releaseRefresh() {
        setIsGetting(false);
        // swipe is null once the view has been destroyed, for example when the response arrives
        // after the user has left.
        if (swipe != null)
            swipe.setRefreshing(isGetting);
    }

    private void initLayoutManager() {
        mLayoutManager = new LinearLayoutManager(getmContext());
        recycler.setLayoutManager(mLayoutManager);
        recycler.setHasFixedSize(true);
    }

    private void initAdapter() {
        // Starts with no data. Rows arrive only through adapter.add in onSuccess.
        adapter = new ZcHotAdapter(getmContext(), null, ZcHotAdapter.UserType.MY.getType(), this);
        recycler.setAdapter(adapter);
    }

    private void doGetMyLikeWorks() {
        L.i(TAG, "cookies=" + AsyncHttpUtils.getCookieText(getmContext()));
        // A call while one is running is skipped; the mark is set here, as onStarted runs later
        // through the main looper.
        if (ifGet()) {
            return;
        }
        startRefresh();
        // Requests page mPage. The handler is built with false and PType.NONE, the same arguments
        // the code-request call in the other fragment passes.
        BelriDorApi.httpDesGetAttentGoods(null, null, mPage, new MyTextHttpPesponseHandler3<JsonRet<List<SjsWorks>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object result) {
                List<SjsWorks> items = (List<SjsWorks>) result;
                // A page-1 result replaces the list instead of appending, which is how a refresh
                // discards old rows.
                if (1 == mPage)
                    adapter.clear();
                if (null != items && items.size() > 0) {
                    for (SjsWorks works : items) {
                        // Each returned work is marked with the ATTENTED state before it is added.
                        works.setIsAttent(Status.IsAttent.ATTENTED.getState());
                        adapter.add(works);
                    }
                    // An empty or null page leaves mPage unchanged, so the next scroll to the end
                    // asks for the same page again.
                    mPage++;
                }
            }

            @Override
            public void onFail(int errorCode) {
            }

            @Override
            public void onFinished() {
                // Runs before the view check, so the loading flag is cleared even when the view no
                // longer exists.
                releaseRefresh();
                if (textNo == null)
                    return;
                // The tip shows only when nothing is loaded and no page has returned items. After
                // page 1 returns 5 items, mPage is 2 and the tip is hidden.
                if (adapter.getItemCount() < 1 && 1 == mPage) {
                    showTip();
                } else {
                    textNo.setVisibility(View.GONE);
                }

            }
        });
    }

    private void showTip() {
        // Only ever made visible here. onFinished hides it again once the list has rows.
        textNo.setVisibility(View.VISIBLE);
    }
}
