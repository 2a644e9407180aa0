/*
 * Lists, with pull-to-refresh and load-on-scroll paging, the MyRecord entries that
 * BelriDorApi.httpDesGetUserSupport returns for the uid of the Fans in the "item" argument.
 * onCreateView reads the argument, binds the views and builds the list, and onActivityCreated
 * requests page 1 through doGetRecord. Both the refresh listener and the scroll listener call
 * doGetRecord, which is the single loader. isGetting prevents overlapping requests and mirrors the
 * swipe spinner, and mPage advances only when a page brings items.
 */
package com.belridor.client.android.fragment.sjs;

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
import com.belridor.client.android.adapter.SjsUserSupportAdapter;
import com.belridor.client.android.entry.sjs.Fans;
import com.belridor.client.android.entry.sjs.MyRecord;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.widget.list.SpacesItemDecoration;

public class FragUserMainRecord extends LSFragment {
    private static final String TAG = FragUserMainRecord.class.getSimpleName();

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.text_no)
    TextView textNo;

    /**
     * Set by startRefresh and cleared only by releaseRefresh in onFinished; while it is true,
     * pulls and scroll loads are ignored.
     */
    private boolean isGetting = false;

    /**
     * Next page to fetch, starting at 1. A refresh sets it back to 1, and each non-empty page
     * raises it by one.
     */
    private int mPage = 1;
    /**
     * Last visible row index, refreshed on every scroll and compared with the adapter's count when
     * scrolling stops.
     */
    int lastVisibleItem;
    private RecyclerView.LayoutManager mLayoutManager;

    private SjsUserSupportAdapter adapter;

    private Fans mItem;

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
        Bundle bundle = getArguments();
        if (bundle != null){
            mItem = (Fans) bundle.getSerializable("item");
        }

        // Views must be bound before init, because init uses recycler, swipe and textNo straight
        // away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        doGetRecord();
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
        // Unbinding sets the views to null; onFinished checks textNo so that a late response does
        // not touch them.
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

    private void init(){
        initToolbar();
        initView();

        // The text is set once here; after that only its visibility changes.
        textNo.setText(R.string.no_record_works);
    }

    private void initToolbar(){
    }

    private void initView(){
        SpacesItemDecoration divider = new SpacesItemDecoration(getmContext().getResources().getDimensionPixelOffset(R.dimen.view_height));
        divider.setMyType(SpacesItemDecoration.RecyclerViewDiverType.SINGLE.getType());
        recycler.addItemDecoration(divider);
        recycler.setBackgroundResource(R.color.white);

        initSwipe();
    }

    private void initSwipe(){
        swipe.setColorSchemeResources(R.color.swipe_color, R.color.swipe_color1, R.color.swipe_color2, R.color.swipe_color3);
        initLayoutManager();
        initAdapter();

        swipe.setEnabled(true);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ifGet()){
                    return;
                }
                // Restarting at page 1 makes onSuccess clear the old rows before adding fresh
                // ones.
                mPage = 1;
                doGetRecord();
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (lastVisibleItem != ((LinearLayoutManager)mLayoutManager).findLastVisibleItemPosition()){
                    lastVisibleItem = ((LinearLayoutManager)mLayoutManager).findLastVisibleItemPosition();
                }

                if (lastVisibleItem > 3){
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The next page loads when scrolling stops on the last row: 20 rows with a last
                // visible index of 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()){
                    doGetRecord();
                }
            }
        });
    }

    private boolean ifGet(){
        return isGetting;
    }

    private void setIsGetting(boolean isGetting){
        this.isGetting = isGetting;
    }

    private void startRefresh(){
        setIsGetting(true);
        swipe.setRefreshing(isGetting);
    }

    private void releaseRefresh(){
        setIsGetting(false);
        swipe.setRefreshing(isGetting);
    }

    private void initLayoutManager(){
        mLayoutManager = new LinearLayoutManager(getmContext());
        recycler.setLayoutManager(mLayoutManager);
        recycler.setHasFixedSize(true);
    }

    /**
     * 初始化
     */
    private void initAdapter(){
        // This adapter gets no item-count listener, so the empty text is controlled only by
        // onFinished.
        adapter = new SjsUserSupportAdapter(getmContext(), null);
        recycler.setAdapter(adapter);
    }

    private void doGetRecord(){
        // Reads the uid from mItem, which comes from the "item" argument. No request is made while
        // a page is loading. The flag is set here, not in onStarted, so a second trigger on this
        // turn is refused.
        if (ifGet()){
            return;
        }
        startRefresh();
        BelriDorApi.httpDesGetUserSupport(mItem.getUid(), mPage, new MyTextHttpPesponseHandler2<JsonRet<List<MyRecord>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object obj) {
                List<MyRecord> items = (List<MyRecord>) obj;

                // On page 1 the list is replaced rather than extended, which keeps a refresh from
                // duplicating rows.
                if (1 == mPage){
                    adapter.clear();
                }

                // An empty or null page leaves mPage unchanged, so the next scroll to the end asks
                // for that page again.
                if (items != null && items.size() > 0){
                    adapter.addAll(items);
                    mPage++;
                }
            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onFinished() {
                if (textNo == null) return;
                // The message shows only when the first page is empty, for example 0 rows with
                // mPage still 1; once a page has added rows, it stays hidden.
                if (adapter.getItemCount() < 1 && 1 == mPage){
                    textNo.setVisibility(View.VISIBLE);
                }
                else{
                    textNo.setVisibility(View.GONE);
                }
                // The flag is released last, after the views have been updated.
                releaseRefresh();
            }
        });
    }
}
