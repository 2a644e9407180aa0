/*
 * Shows the list of supports for one designer work passed in the launching intent, and pulling
 * down reloads it. onCreate reads the work and binds the views, then init builds the toolbar, list
 * spacing, layout manager and adapter before the first request, so the success callback finds an
 * adapter. Each request turns the shared isGetting flag and the spinner on from its start callback
 * and off from its finish callback, through startRefresh and releaseRefresh.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.SjsZhichiAdapter;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.entry.sjs.ZhiChi;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;

import java.util.List;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.widget.list.SpacesItemDecoration;

/**
 * 设计师作品  支持列表页
 */
public class SjsSelectedAct extends LSActivity {

	private final static String TAG = SjsSelectedAct.class.getSimpleName();

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.recycler)
	RecyclerView recycler;
	@Bind(R.id.swipe)
	SwipeRefreshLayout swipe;


	private Context mContext;
	private RecyclerView.LayoutManager mLayoutManager;
	int lastVisibleItem;
	//数据
	SjsWorks mItem;
	private SjsZhichiAdapter adapter;

	/**
	 * Stores the work under the key "item", the same key onCreate reads back.
	 */
	public static void jumpToSelected(Context context, SjsWorks wk) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", wk);
		AppManager.jumpToActivity(context, SjsSelectedAct.class, bundle);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sjs_selected);

		// mItem is read before init runs, because both the adapter and the request use it.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				mItem = (SjsWorks) bundle.getSerializable("item");
			}
		}

		mContext = this;
		// Binding after setContentView lets the binder find the views in the inflated layout; init
		// must come after it because it uses those fields.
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
		// Unbinding nulls the view fields, which the request callbacks check so that a late
		// response does not touch views after destruction.
		ButterKnife.unbind(this);
	}

	/**
	 * Order matters: the adapter, built inside initView, must exist before doGetZc's success
	 * callback calls setList.
	 */
	private void init() {
		initToolbar();
		initView();
		doGetZc();
	}


	private void initToolbar() {
		if (mToolbar != null) {
			mToolbar.setNavigationIcon(R.drawable.png_back_black_l);
			mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SjsSelectedAct.this.finish();
				}
			});
		}
	}

	private void initView() {
		if (null != mItem) {}
		// Item spacing is the view_height dimension converted to whole pixels.
		SpacesItemDecoration decoration = new SpacesItemDecoration(mContext.getResources()
				.getDimensionPixelOffset(R.dimen.view_height));
		decoration.setMyType(SpacesItemDecoration.RecyclerViewDiverType.SINGLE.getType());
		recycler.addItemDecoration(decoration);
		//初始化列表控件
		initSwipe();
	}

	/**
	 * 初始化刷新控件
	 */
	private void initSwipe() {
		//设置颜色变化
		swipe.setColorSchemeResources(R.color.swipe_color, R.color.swipe_color1, R.color.swipe_color2, R.color.swipe_color3);
		//设置 LayoutManager
		initLayoutManager();
		//设置 adapter
		initAdapter();
		//使能刷新控件
		swipe.setEnabled(true);
		// Each pull starts a new request without checking isGetting.
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				doGetZc();
			}
		});
		recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The cast holds because initLayoutManager installs a LinearLayoutManager before
				// this listener is added; this keeps the index of the last row on screen.
				if (lastVisibleItem != ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition()) {
					lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
				}

				if (lastVisibleItem > 3) {}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {}
			}
		});
	}


	//网络加载标识的判断
	private boolean isGetting = false;

	private boolean ifGet() {
		return isGetting;
	}

	private void setIsGetting(boolean isGetting) {
		this.isGetting = isGetting;
	}

	//刷新初始
	private void startRefresh() {
		// The spinner is always switched together with the flag, so the two stay in step.
		setIsGetting(true);
		swipe.setRefreshing(isGetting);
	}

	//刷新结束
	private void releaseRefresh() {
		setIsGetting(false);
		swipe.setRefreshing(isGetting);
	}

	/**
	 * 初始化LayoutManager，只调用一次
	 */
	private void initLayoutManager() {
		mLayoutManager = new LinearLayoutManager(mContext);
		recycler.setLayoutManager(mLayoutManager);
		//设置item的大小是否固定
		recycler.setHasFixedSize(true);
	}

	/**
	 * 初始化RecyclerView的Adapter
	 */
	private void initAdapter() {
		// The adapter starts with a null list and the work; its rows arrive later through setList.
		adapter = new SjsZhichiAdapter(mContext, null, mItem);
		recycler.setAdapter(adapter);
	}

	private void doGetZc() {
		// Requests the supports for mItem's id; the swipe null checks in the start and finish
		// callbacks skip spinner updates once onDestroy has unbound the views.
		BelriDorApi.httpDesGetDesignSupport(mItem.getId(), new MyTextHttpPesponseHandler2<JsonRet<List<ZhiChi>>>(mContext,
				false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
			@Override
			public void onStarted() {
				if (swipe == null) {
					return;
				}
				startRefresh();
			}

			@Override
			public void onSuccess(Object zc) {

				List<ZhiChi> datas = (List<ZhiChi>) zc;
				// A null or empty answer leaves the rows the adapter already holds, so a refresh
				// that returns nothing does not clear the list.
				if (null != datas && datas.size() > 0) {
					adapter.setList(datas);
				}
			}

			@Override
			public void onFail(int failType) {

			}

			@Override
			public void onFinished() {
				if (swipe == null) {
					return;
				}
				releaseRefresh();
			}
		});
	}

}
