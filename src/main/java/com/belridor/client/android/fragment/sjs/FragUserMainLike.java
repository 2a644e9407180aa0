/*
 * Shows a paged, pull-to-refresh list of the works that BelriDorApi.httpDesGetAttentGoods returns
 * for the uid of the Fans passed as the "item" argument. onCreateView reads that argument, binds
 * the views and builds the list and its listeners, and onActivityCreated then loads page 1.
 * doGetLikeWorks is the only loader: the refresh listener resets mPage to 1 before calling it, and
 * the scroll listener calls it for the next page. isGetting, set by startRefresh and cleared by
 * releaseRefresh, keeps requests from overlapping and drives the swipe spinner.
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
import com.belridor.client.android.adapter.UserMainLikeAdapter;
import com.belridor.client.android.entry.sjs.Fans;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.port.ItemCountChangeListener;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.widget.list.SpacesItemDecoration;

public class FragUserMainLike extends LSFragment implements ItemCountChangeListener {
    private static final String TAG = FragUserMainLike.class.getSimpleName();

    /**
     * Set only in onCreateView from the "item" argument; its uid selects whose liked works are
     * fetched.
     */
    Fans mItem;

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.text_no)
    TextView textNo;

    /**
     * True from startRefresh until releaseRefresh in onFinished, and every path into
     * doGetLikeWorks checks it, so only one request runs at a time.
     */
    private boolean isGetting = false;

    /**
     * Page to request next, counting from 1. It goes up only after a non-empty page, so after an
     * empty page the next load asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Index of the last visible row. It is updated on every scroll so the idle check can tell when
     * the end of the list is showing.
     */
    int lastVisibleItem;
    private RecyclerView.LayoutManager mLayoutManager;

    private UserMainLikeAdapter adapter;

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

        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        doGetLikeWorks();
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
        // Unbinding sets the views to null, so a response that arrives later finds textNo null in
        // onFinished and leaves the views alone.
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
     * The adapter is given this fragment as its ItemCountChangeListener. This callback only shows
     * the empty message; hiding it is left to onFinished.
     */
    @Override
    public void changeToZero() {
        textNo.setVisibility(View.VISIBLE);
    }

    private void init(){
        initToolbar();
        initView();

        textNo.setText(R.string.no_love_works);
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
                // While a load is running, a pull does not reset mPage, so a pending next-page
                // request is never paired with a reset to page 1.
                if (ifGet()){
                    return;
                }
                mPage = 1;
                doGetLikeWorks();
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initLayoutManager sets a LinearLayoutManager before this
                // listener is added.
                if (lastVisibleItem != ((LinearLayoutManager)mLayoutManager).findLastVisibleItemPosition()){
                    lastVisibleItem = ((LinearLayoutManager)mLayoutManager).findLastVisibleItemPosition();
                }

                if (lastVisibleItem > 3){
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // More rows load only when scrolling stops with the final row visible: with 10
                // rows, a last index of 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()){
                    doGetLikeWorks();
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
        // The adapter is created with null data; rows arrive only through addAll in onSuccess.
        adapter = new UserMainLikeAdapter(getmContext(), null, UserMainLikeAdapter.UserType.OTHER.getType(), this);
        recycler.setAdapter(adapter);
    }

    private void doGetLikeWorks(){
        // Without "item" arguments there is no uid, so no request is made; nor while a page is
        // loading. The flag is set here, not in onStarted, so a second trigger on this turn is
        // refused.
        if (null == mItem || ifGet()){
            return;
        }
        startRefresh();

        BelriDorApi.httpDesGetAttentGoods(null, mItem.getUid(), mPage, new MyTextHttpPesponseHandler2<JsonRet<List<SjsWorks>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object obj) {
                List<SjsWorks> items = (List<SjsWorks>) obj;

                // Page 1 means a first load or a pull-to-refresh, so the old rows are dropped
                // before the new ones are added; later pages append.
                if (1 == mPage){
                    adapter.clear();
                }

                // For example, page 1 returning 10 items leaves mPage at 2, and that page is what
                // the next scroll load requests.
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
                // The message shows only when page 1 brought nothing, meaning no rows and mPage
                // still 1; an empty later page keeps it hidden.
                if (adapter.getItemCount() < 1 && 1 == mPage){
                    textNo.setVisibility(View.VISIBLE);
                }
                else{
                    textNo.setVisibility(View.GONE);
                }
                // Clearing the flag here is what lets later refreshes and scroll loads go through.
                releaseRefresh();
            }
        });
    }
}
