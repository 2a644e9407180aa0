/*
 * Searches works by keyword, showing hot words and saved history until a search returns results.
 * Hot words load once from the server and history from SearchHistoryUtils. Tapping either, or
 * pressing the keyboard's search key, goes through setKeyWord, which saves the word, reloads
 * history and requests page 1. doSearch shares mPage, strKeyWord and the isGetting flag with the
 * pull-to-refresh and scroll listeners: each success with items appends them and advances mPage,
 * and onFinished clears the flag and the spinner. Clearing the text swaps the results back for the
 * hot and history grids.
 */
package com.belridor.client.android.activity.sjs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.ZcSearchAdapter;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.utils.SearchHistoryUtils;

import java.util.List;

import ls.activity.LSActivity;
import ls.adapter.LsListAdapter;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.tools.L;
import ls.utils.KeyBoardUtils;
import ls.widget.list.LSGridView;
import ls.widget.text.LSEditText;

/**
 * 作品列表页面的搜索
 */
public class SjsSearchActivity extends LSActivity implements AdapterView.OnItemClickListener {

    private final static String TAG = SjsSearchActivity.class.getSimpleName();
    private Context mContext;

    @Bind(R.id.toolbar_search)
    Toolbar mToolbar;

    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.layout_search_record)
    ScrollView layoutSearchRecord;

    @Bind(R.id.search_edit)
    LSEditText searchEdit;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Bind(R.id.search_grid_hot)
    LSGridView searchGridHot;

    @Bind(R.id.search_grid_history)
    LSGridView searchGridHistory;

    @OnClick(R.id.search_cancle)
    void clickCancel(){
        finish();
    }

    @OnClick(R.id.search_text_clear)
    void clickClear(){
        // The saved history is emptied first and the grid is then reloaded, so it shows nothing.
        SearchHistoryUtils.clearHistory();
        doGetHistory();
    }

    /**
     * Both grids use the same adapter class; each starts empty and is filled later by
     * doGetSearchHot or doGetHistory.
     */
    private SearchHistoryAdapter adapterHot;
    private SearchHistoryAdapter adapterHis;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Position of the last visible result, updated on each scroll and read when scrolling stops to
     * decide whether to load the next page.
     */
    int lastVisibleItem;
    private ZcSearchAdapter adapter;
    /**
     * True from the start of doSearch until its onFinished; refresh and load-more skip their
     * request while it is set.
     */
    private boolean isGetting = false;
    /**
     * The next page to request: 1 for a new keyword or a refresh, raised by one after each page
     * that returns items.
     */
    private int mPage = 1;
    /**
     * The word the latest search used; a response for any other word is ignored.
     */
    private String strKeyWord;


    public static void jumpToSjsSearch(Context context) {
        AppManager.jumpToActivity(context, SjsSearchActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sjs_search);

        mContext = this;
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
        // Closing the keyboard on each pause keeps it from staying up when the screen is left.
        KeyBoardUtils.closeKeyboard(searchEdit, mContext);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void init() {
        initToolbar();
        initView();
    }

    private void initToolbar() {
        if (mToolbar != null) {
        }
    }

    private void initView() {


        searchEdit.setImgEnable(R.drawable.search_clear_normal_grey);
        searchGridHot.setOnItemClickListener(this);
        searchGridHistory.setOnItemClickListener(this);



        // A null list starts each grid empty.
        adapterHot = new SearchHistoryAdapter(mContext, null);
        searchGridHot.setAdapter(adapterHot);

        adapterHis = new SearchHistoryAdapter(mContext, null);
        searchGridHistory.setAdapter(adapterHis);


        // Hot words come from the server once per screen; history is local and is reloaded after
        // each change.
        doGetSearchHot();
        doGetHistory();


        // 搜索框文字变化监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 初次进入时显示搜索记录，当有内容时显示搜索列表
                if (TextUtils.isEmpty(s.toString())) {
                    // Only the empty case is handled here; results reappear only when a search
                    // succeeds with items.
                    swipe.setVisibility(View.GONE);
                    layoutSearchRecord.setVisibility(View.VISIBLE);
                }
            }
        });
        // The keyboard's search key stores and searches the whole word, not each typed character.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // a hardware Enter comes down and up: the search runs once
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    setKeyWord(v.getText().toString().trim());
                }
                // Returning true marks the action as handled, for either key event.
                return true;
            }
        });

        initSwipe();
    }

    private void setKeyWord(String strKey) {
        strKeyWord = strKey;
        // An empty word still replaces strKeyWord but is neither saved nor searched, so any
        // pending answer for the previous word is dropped.
        if (!TextUtils.isEmpty(strKeyWord)){
            SearchHistoryUtils.addItem(strKeyWord);
            doGetHistory();


            // A new word restarts at page 1 even while a request is in flight, unlike
            // pull-to-refresh.
            mPage = 1;
            doSearch();

        }


    }

    private void doGetSearchHot() {

        BelriDorApi.httpSjsGetSjsHot(new MyTextHttpPesponseHandler2<JsonRet<List<String>>>(mContext, false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(Object obj) {
                List<String> items = (List<String>) obj;
                // An empty or missing list leaves the grid as it was.
                if (items != null && items.size() > 0) {
                    adapterHot.setList(items);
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

    private void doGetHistory() {
        if (adapterHis != null) {
            // Clearing first makes the grid match SearchHistoryUtils exactly instead of appending
            // a second copy.
            adapterHis.clear();
            adapterHis.addAll(SearchHistoryUtils.getList());
        }
    }


    private void initSwipe() {
        swipe.setColorSchemeResources(R.color.swipe_color, R.color.swipe_color1, R.color.swipe_color2, R.color.swipe_color3);
        initLayoutManager();
        initAdapter();
        swipe.setEnabled(true);

        // 刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull refresh restarts from the first page for the current keyword, but not
                // while a request is in flight, whose answer would then count as page 1.
                if (ifGet()) {
                    return;
                }
                mPage = 1;
                doSearch();
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (lastVisibleItem != ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition()) {
                    lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                }
                if (lastVisibleItem > 3) {
                }
            }

            /** 加载更多 */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops on the last row and no request is
                // running. With 10 results, mPage is already 2 and the last row is position 9, so
                // 9 + 1 == 10 and page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount() && !ifGet()) {
                    doSearch();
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
        swipe.setRefreshing(isGetting);
    }

    private void releaseRefresh() {
        // Clears the flag and stops the spinner together, so a later refresh or scroll can start a
        // new request.
        setIsGetting(false);
        swipe.setRefreshing(isGetting);
    }

    /** 初始化，设置显示条目的方式 */
    private void initLayoutManager() {
        mLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setHasFixedSize(true);

    }

    private void initAdapter() {
        // The results list also starts empty and fills in doSearch's success callback.
        adapter = new ZcSearchAdapter(mContext, null);
        recycler.setAdapter(adapter);

    }

    /** 搜索 */
    private void doSearch() {
        // The callback reads mPage when the response arrives, not the page value that was sent.
        // An answer for an older keyword is dropped.
        final String keyWord = strKeyWord;
        // The flag is set without showing the spinner; the swipe's own pull gesture shows it for a
        // refresh.
        setIsGetting(true);
        BelriDorApi.httpSjsGetSjsWorks(null, strKeyWord, null, mPage, new MyTextHttpPesponseHandler2<JsonRet<List<SjsWorks>>>
                (mContext, false,MyTextHttpPesponseHandler2.PType.NONE.getType()) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object obj) {
                // For example, an answer for "chair" that arrives after "desk" was entered leaves
                // the desk results untouched.
                if (!TextUtils.equals(keyWord, strKeyWord)) {
                    return;
                }
                List<SjsWorks> items = (List<SjsWorks>) obj;
                // Results show only when this page has items, and the history panel is hidden
                // then.
                if (items != null && items.size() > 0) {
                    swipe.setVisibility(View.VISIBLE);
                    layoutSearchRecord.setVisibility(View.GONE);

                    // Page 1 replaces the list and later pages append to it. mPage rises only
                    // after items arrive, so an empty later page is asked for again on the next
                    // load.
                    if (1 == mPage) {
                        adapter.clear();
                    }
                    adapter.addAll(items);

                    mPage++;
                } else if (1 == mPage) {
                    // a keyword without works keeps no results of the one before
                    adapter.clear();
                }
            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onFinished() {
                // The response may arrive after the screen is destroyed and its views unbound;
                // then the flag is left as it is.
                if (swipe == null) {
                    return;
                }
                releaseRefresh();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener; the grid's id tells which adapter holds the tapped word.
        switch (parent.getId()) {
            case R.id.search_grid_hot:
                L.i(TAG,"-----hot");
                // Setting the text shows the word; setKeyWord saves it and starts the search.
                searchEdit.setText(adapterHot.getItem(position));
                setKeyWord(adapterHot.getItem(position));
                break;
            case R.id.search_grid_history:
                L.i(TAG,"-----history");
                searchEdit.setText(adapterHis.getItem(position));
                setKeyWord(adapterHis.getItem(position));
                break;
            default:
                break;
        }
    }

    /**
     * Lists words as text items for the hot and history grids.
     */
    public class SearchHistoryAdapter extends LsListAdapter<String> {


        public SearchHistoryAdapter(Context context, List<String> list){
            super(context, list);
            mContext = context;
        }


        @Override
        protected View getConvertView(int position, View convertView, ViewGroup parent) {


            String item = getItem(position);

            // A null word gives no view for that position.
            if (null == item) {
                return null;
            }

            if (convertView == null) {
                // 新的条目布局初始化
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_hot, parent, false);
                // The Holder stores itself as the view's tag, so a reused view gives back its
                // TextView without another lookup.
                new Holder(convertView);
            }

            Holder holder = (Holder) convertView.getTag();

            holder.textTitle.setText(item);

            return convertView;
        }

        @Override
        protected void onLastItemVisible() {

        }

        class Holder {
            private TextView textTitle;


            public Holder(View convertView) {
                textTitle = (TextView) convertView.findViewById(R.id.item_search_text);
                convertView.setTag(this);
            }
        }

        }

}
