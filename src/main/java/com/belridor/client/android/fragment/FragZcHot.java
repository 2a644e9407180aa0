/*
 * Shows a paged list of SjsWorks items in a RecyclerView. Pull-to-refresh reloads from page 1, and
 * the next page loads when scrolling stops on the last item. doGetZcHot is the single entry for
 * loading: it checks the isGetting guard, shows the spinner and requests page mPage. On success it
 * clears the adapter for page 1, appends the items and advances mPage, and onFinished clears the
 * guard. Views, adapter and listeners are set up through init in onCreateView, the first load
 * starts in onActivityCreated, and a SjsWorks event from the EventBus updates a single item in the
 * adapter.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.ZcHotAdapter;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.tools.L;
import ls.widget.list.SpacesItemDecoration;

/**
 * 作品榜 - 最热作品
 */

public class FragZcHot extends LSFragment {

    private static final String TAG = FragZcHot.class.getSimpleName();

    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Created in initAdapter. It holds the items of every loaded page in request order, with page
     * 1 first.
     */
    private ZcHotAdapter adapter;

    private RecyclerView.LayoutManager mLayoutManager;

    //判断是否在请求
    private boolean isGetting = false;
    /**
     * The next page to request. It starts at 1 and rises by one after each non-empty success.
     */
    private int mPage = 1;

    /**
     * The last visible adapter position. onScrolled caches it, and onScrollStateChanged compares
     * it with the item count when scrolling stops.
     */
    int lastVisibleItem;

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
        View view = inflater.inflate(R.layout.frag_zc_hot, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each new view starts with an empty adapter, so its first load is page 1.
        mPage = 1;
        doGetZcHot();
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
        EventBus.getDefault().unregister(this);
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

    /**
     * 更新作品条目
     * @param event
     */
    public void onEventMainThread(SjsWorks event){
        L.i(TAG, "-----update sjs works");
        if (event != null){
            // adapter is created by init() in the same onCreateView call that registers this
            // fragment, so it is set before any event can reach this handler on the main thread.
            adapter.updateItem(event);
        }
    }

    private void init(){
        initToolbar();
        initView();
    }
    private void initToolbar(){
    }
    private void initView(){
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(getmContext().getResources().getDimensionPixelOffset(R.dimen.view_height));
        itemDecoration.setMyType(SpacesItemDecoration.RecyclerViewDiverType.SINGLE.getType());
        recycler.addItemDecoration(itemDecoration);
        initSwipe();
    }
    private void initSwipe() {
        swipe.setColorSchemeResources(R.color.swipe_color, R.color.swipe_color1, R.color.swipe_color2, R.color.swipe_color3);
        // The layout manager is set up here, before the scroll listener is added, because
        // onScrolled casts mLayoutManager to LinearLayoutManager.
        initLayoutManager();
        initAdapter();
        swipe.setEnabled(true);
        //下拉刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A running load keeps its page; its onFinished stops the spinner.
                if (ifGet()){
                    return;
                }
                mPage = 1; //刷新的时候 置位1
                doGetZcHot();
            }
        });
        //上拉加载
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition returns the adapter position of the last item on
                // screen, or RecyclerView.NO_POSITION (-1) when no item is shown.
                if (lastVisibleItem != ((LinearLayoutManager)mLayoutManager).findLastVisibleItemPosition()){
                    lastVisibleItem = ((LinearLayoutManager)mLayoutManager).findLastVisibleItemPosition();
                }
                if (lastVisibleItem > 3){

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More items are loaded only when scrolling has come to rest with the last item in
                // view. For example, with 20 items, lastVisibleItem 19 gives 19 + 1 == 20, which
                // requests page mPage. doGetZcHot itself drops the call if a load is already
                // running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()){
                    doGetZcHot();
                }
            }
        });

    }
    private boolean ifGet(){
        return this.isGetting;
    }
    private void setIsGetting(boolean isGet){
        this.isGetting = isGet;
    }
    /**
     * 开始刷新
     */
    private void startRefresh(){
        setIsGetting(true);
        // The swipe spinner is shown for every load, including loads started by scrolling, not
        // only for pull-to-refresh.
        swipe.setRefreshing(isGetting);
    }
    /**
     * 释放
     */
    private void releaseRefresh(){
        setIsGetting(false);
        // swipe is null once onDestroyView has unbound the views, and onFinished can arrive after
        // that. The guard flag is cleared in either case, so later loads are not blocked.
        if (swipe != null)
            swipe.setRefreshing(isGetting);
    }
    private void initLayoutManager(){
        mLayoutManager = new LinearLayoutManager(getmContext());
        recycler.setLayoutManager(mLayoutManager);
        recycler.setHasFixedSize(true);//用于优化
    }
    private void initAdapter(){
        adapter = new ZcHotAdapter(getmContext(), null, ZcHotAdapter.UserType.OTHER.getType());
        recycler.setAdapter(adapter);
    }

    private void doGetZcHot(){
        // Only mPage varies between calls. A refresh resets it before calling. A call while one is
        // running is skipped; the mark is set here, as onStarted runs later through the main looper.
        if (ifGet()){
            return;
        }
        startRefresh();
        BelriDorApi.httpSjsGetSjsWorks(null, null, null, mPage, new MyTextHttpPesponseHandler2<JsonRet<List<SjsWorks>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NONE.getType()){

            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(Object obj) {
                // onSuccess receives the parsed list as an Object and casts it back. An empty or
                // null page changes nothing: the adapter keeps its items and mPage stays, so the
                // next scroll to the end asks for the same page again.
                List<SjsWorks> items = (List<SjsWorks>)obj;
                if (items != null && items.size() > 0){
                    // Example: after pages 1 and 2, mPage is 3. A pull-to-refresh sets it to 1, so
                    // this success clears the old items before adding page 1's, and then sets
                    // mPage to 2.
                    if (1 == mPage)
                        adapter.clear();
                    adapter.addAll(items);
                    mPage ++; //请求成功后  page增加
                }
            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onFinished() {
                // The guard is cleared here rather than in onSuccess, so a failed load does not
                // block the next refresh or scroll.
                releaseRefresh(); //最后 隐藏进度
            }
        });
    }
}
