/*
 * Shows a paged list of Sjs rows fetched through BelriDorApi.httpSjsGetSjsList into a SjsAdapter.
 * onCreateView binds the views, registers with EventBus and builds the swipe, layout manager and
 * adapter; onActivityCreated then loads page 1. Pull-to-refresh, stopping a scroll at the last
 * row, and an EventSjsSelecte all funnel into doGetSjs, which shares mPage, mCid, isGetting and
 * isStale. Scrolling also posts EventGoneBar or EventVisibleBar by direction. The filter options
 * are fetched on the first tap of select and shown through PopUtils.
 */
package com.belridor.client.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.SjsAdapter;
import com.belridor.client.android.entry.sjs.Select;
import com.belridor.client.android.entry.sjs.Sjs;
import com.belridor.client.android.event.EventGoneBar;
import com.belridor.client.android.event.EventSjsSelecte;
import com.belridor.client.android.event.EventVisibleBar;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.utils.PopUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.tools.L;

/**
 * Paged list fragment: mPage and mCid form the query, and isGetting blocks overlapping loads from
 * refresh and scroll. A filter change during a load loads again once that load ends.
 */
public class FMainSjs extends LSFragment {

    public static final String TAG=FMainSjs.class.getSimpleName();


    @Bind(R.id.select)
    TextView select;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Set by startRefresh just before each list request and cleared by releaseRefresh in
     * onFinished; doGetSjs and onRefresh both read it.
     */
    private boolean isGetting=false;
    /**
     * True when mPage was reset while a load ran: that load's rows are dropped and it loads again.
     */
    private boolean isStale=false;
    /**
     * Must stay a LinearLayoutManager because onScrolled casts it to read the last visible
     * position.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private SjsAdapter adapter;
    /**
     * Next page to request. onSuccess increments it only when a page returns rows: after pages 1
     * and 2 load it is 3, and an empty page 3 keeps it at 3 for the next try.
     */
    private int mPage=1;
    /**
     * Filter id sent with every list request; set to null when the chosen option is named 全部.
     */
    private Integer mCid=null;

    /**
     * Filter options cached by doGetSelects; while null or empty, clickSelect fetches instead of
     * showing the popup.
     */
    List<Select> selects;

    /**
     * Adapter position of the last visible row, kept by onScrolled and tested in
     * onScrollStateChanged.
     */
    int lastVisibleItem;

    @OnClick(R.id.select)
    void clickSelect(){
        // With options cached the popup shows at once; otherwise the first tap only starts the
        // fetch and doGetSelects shows the popup when the reply arrives.
        if(selects!=null&&selects.size()>0){
            L.i(TAG,"-----show");
            PopUtils.getInstance().showPopupSjsSelect(getmContext(), select, selects);
        }else{
            doGetSelects();
        }
    }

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
        View rootView=inflater.inflate(R.layout.frag_sjs, null);
        // Binding must come before init, which uses swipe and recycler directly; registering here
        // pairs with the unregister in onDestroyView, so events arrive only while the view exists.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        init();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each new view starts empty, so its first load runs with mPage 1 and the filter picked so
        // far.
        isStale=ifGet();
        mPage=1;
        doGetSjs();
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
     * EventBus calls this on the main thread, so it never runs alongside the request callbacks; a
     * null Select changes nothing.
     */
    public void onEventMainThread(EventSjsSelecte event){
        Select selected=event.getSelect();
        if(selected!=null){
            // A load still running answers the old filter, so onFinished loads again.
            isStale=ifGet();
            mPage=1;
            mCid=selected.getId();
            // The 全部 option clears the filter whatever its id, so the request goes out with a null
            // cid.
            if(TextUtils.equals("全部", selected.getName())){
                mCid=null;
            }
            // When a load is running this call stops at the guard, and the reload comes from
            // onFinished because isStale was set above.
            doGetSjs();
        }
    }

    private void init(){
        initToolbar();
        initView();
    }

    private void initToolbar(){
        if(mToolbar!=null){
        }
    }

    private void initView(){
        initSwipe();
    }

    private void initSwipe(){
        swipe.setColorSchemeResources(
                R.color.swipe_color,
                R.color.swipe_color1,
                R.color.swipe_color2,
                R.color.swipe_color3);

        // Built before the listeners below, which use both the layout manager and the adapter.
        initLayoutManager();
        initAdapter();

        swipe.setEnabled(true);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A running load keeps its page; its onFinished stops the spinner.
                if(ifGet()){
                    return;
                }
                mPage=1;
                doGetSjs();
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only steps of more than 8 pixels change the bar: dy 12 posts EventGoneBar, dy
                // -12 posts EventVisibleBar, and dy 5 posts nothing.
                boolean show=Math.abs(dy)>8;
                if(show){
                    if(dy>0){
//                隐藏bottom bar
                        EventBus.getDefault().post(new EventGoneBar());
                    }else{
//                显示bottom bar
                        EventBus.getDefault().post(new EventVisibleBar());
                    }
                }

                // Cached here so onScrollStateChanged can test it once scrolling stops.
                if(lastVisibleItem!=((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition()){
                    lastVisibleItem=((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                }

                if(lastVisibleItem>3){
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    // Loads the next page when scrolling stops on the last row: with 20 rows,
                    // lastVisibleItem 19 gives 19+1 == 20; doGetSjs's guard stops overlap with a
                    // load in progress.
                    if(lastVisibleItem+1==adapter.getItemCount()){
                        doGetSjs();
                    }
                }
            }
        });
    }

    private boolean ifGet(){
        return isGetting;
    }

    private void setIsGetting(boolean isGetting){
        this.isGetting=isGetting;
    }

    /**
     * swipe is used without a null check, so this needs the view bound; it is reached only from
     * doGetSjs.
     */
    private void startRefresh(){
        setIsGetting(true);
        swipe.setRefreshing(isGetting);
    }

    private void releaseRefresh(){
        setIsGetting(false);
        if(swipe!=null)swipe.setRefreshing(isGetting);
    }

    private void initLayoutManager(){
        mLayoutManager=new LinearLayoutManager(getmContext());
        recycler.setLayoutManager(mLayoutManager);
        recycler.setHasFixedSize(true);
    }

    private void initAdapter(){
        // Starts empty; rows arrive only through addAll in onSuccess.
        adapter=new SjsAdapter(getmContext(), null);
        recycler.setAdapter(adapter);
    }

    private void doGetSjs(){
        // Skips the call while a request is marked running. The mark is set here, not in onStarted,
        // which runs later through the main looper.
        if(isGetting){
            return;
        }
        startRefresh();
        // mPage and mCid are read when the call is made, so a later filter change cannot alter
        // this request; hence the isStale checks in the callbacks.
        BelriDorApi.httpSjsGetSjsList(mPage, mCid, new MyTextHttpPesponseHandler2<JsonRet<List<Sjs>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {

            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object object) {
                // A stale reply is dropped whole, so rows for the old filter never reach the
                // adapter and mPage stays 1 for the reload.
                if(isStale){
                    return;
                }
                // Page 1 replaces the list instead of appending, so a refresh or a filter change
                // starts from an empty list.
                if(1==mPage){
                    if(adapter!=null)adapter.clear();
                }
                List<Sjs> sjsList=(List<Sjs>)object;

                // A null or empty page adds nothing and leaves mPage as it was; on page 1 the list
                // still ends up cleared. Example: mPage 2 returning 10 rows appends them and sets
                // mPage to 3.
                if(sjsList!=null&&sjsList.size()>0){
                    adapter.addAll(sjsList);
                    mPage++;
                }
            }

            @Override
            public void onFail(int failCode) {
            }

            @Override
            public void onFinished() {
                // Clears the guard and spinner set when the request was sent; with the view gone
                // only the guard.
                releaseRefresh();
                // The swipe check means the view is still bound; otherwise the reload would reach
                // startRefresh with a null swipe.
                if(isStale){
                    isStale=false;
                    if(swipe!=null)doGetSjs();
                }
            }
        });
    }

    private void doGetSelects(){
        BelriDorApi.httpDesGetDesignCid(new MyTextHttpPesponseHandler2<JsonRet<List<Select>>>(getmContext(), true, MyTextHttpPesponseHandler2.PType.NO_TEXT.getType()) {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(Object object) {
                // select is null after unbind, so a reply arriving after onDestroyView is neither
                // cached nor shown.
                if(select==null){
                    return;
                }
                selects=(List<Select>)object;
                // An empty reply is cached but not shown, so clickSelect's size check fetches
                // again on the next tap.
                if(selects!=null&&selects.size()>0){
                    PopUtils.getInstance().showPopupSjsSelect(getmContext(), select, selects);
                }
            }

            @Override
            public void onFail(int failCode) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
}
