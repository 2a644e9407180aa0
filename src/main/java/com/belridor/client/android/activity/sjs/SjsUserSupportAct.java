/*
 * Shows a paged, pull-to-refresh list of support records for the user id passed in the launch
 * bundle. onCreate reads the id, binds the views, and then init sets up the toolbar, list and
 * listeners before requesting page 1. Every load goes through doGetSupport, guarded by the shared
 * isGetting flag. Its callback replaces or appends rows, advances mPage and toggles the
 * empty-state text.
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
import com.belridor.client.android.adapter.SjsUserSupportAdapter;
import com.belridor.client.android.entry.sjs.MyRecord;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;

import java.util.List;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;

public class SjsUserSupportAct extends LSActivity {
	private static final String TAG = SjsUserSupportAct.class.getSimpleName();
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.recycler)
	RecyclerView recycler;
	@Bind(R.id.swipe)
	SwipeRefreshLayout swipe;
	@Bind(R.id.tilte)
	TextView tilte;
	@Bind(R.id.text_no)
	TextView textNo;
	private SjsUserSupportAdapter adapter;

	private RecyclerView.LayoutManager mLayoutManager;
	private Context mContext;
	private boolean isGetting = false;
	/**
	 * Next page to request, starting at 1. It advances only after a non-empty page arrives, and
	 * while it is 1 a response replaces the list instead of extending it.
	 */
	private int mPage = 1;
	/**
	 * Index of the last visible row, refreshed while scrolling and compared with the adapter size
	 * when scrolling stops.
	 */
	int lastVisibleItem;
	Integer mUid;

	/**
	 * Launches this screen with the id under the "item" key that onCreate reads back. A null id
	 * just leaves the key out.
	 */
	public static void jumpToSjsUserSupportAct(Context context, Integer uid) {
		Bundle bundle = new Bundle();
		if (uid != null) {
			bundle.putInt("item", uid);
		}
		AppManager.jumpToActivity(context, SjsUserSupportAct.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sjs_fans);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Bundle.getInt yields 0 when "item" is absent, so a launch without an id sends 0
				// with the request.
				mUid = bundle.getInt("item");
			}
		}
		mContext = this;
		// Binding must come before init, which uses swipe, recycler and the toolbar straight away.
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
		ButterKnife.unbind(this);
	}

	private void init() {
		initToolbar();
		initView();
		doGetSupport();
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
			tilte.setText(R.string.zcdsj);
		}
	}

	private void initView() {
		initSwipe();
	}

	private void initSwipe() {
		swipe.setColorSchemeResources(R.color.swipe_color, R.color.swipe_color1, R.color.swipe_color2,
				R.color.swipe_color3);
		// The manager and adapter must exist before the listeners below, which cast the manager
		// and read the adapter's count.
		initLayoutManager();
		initAdapter();
		swipe.setEnabled(true);
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to page 1 makes the next successful response clear the adapter first.
				// Not while a request is in flight, whose answer would then count as page 1.
				if (ifGet()) {
					return;
				}
				mPage = 1;
				doGetSupport();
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

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// load the next page once scrolling stops at the last item
				if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
					doGetSupport();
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
		// The spinner also shows for loads started by scrolling, not only for pull-to-refresh.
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
		adapter = new SjsUserSupportAdapter(mContext, null);
		recycler.setAdapter(adapter);
	}

	private void doGetSupport() {
		// isGetting is set here as the request is sent and cleared in onFinished. Scroll and refresh
		// triggers are dropped while a request is in progress.
		if (ifGet()) {
			return;
		}
		startRefresh();
		BelriDorApi.httpDesGetUserSupport(mUid, mPage,
				new MyTextHttpPesponseHandler2<JsonRet<List<MyRecord>>>(mContext, false,
						MyTextHttpPesponseHandler2.PType.NONE.getType()) {
					@Override
					public void onStarted() {
					}

					@Override
					public void onSuccess(Object data) {
						List<MyRecord> items = (List<MyRecord>) data;
						// An empty or null page returns early without touching mPage. The next
						// scroll to the bottom asks for the same page again. An empty page 1 still
						// clears the old rows.
						if ((items == null) || (items.size() <= 0)) {
							if (1 == mPage) {
								adapter.clear();
							}
							return;
						}
						// After pages 1 and 2 have loaded, mPage is 3 and the next bottom scroll
						// asks for page 3.
						if (1 == mPage) {
							adapter.clear();
						}
						adapter.addAll(items);
						mPage++;
					}

					@Override
					public void onFail(int errorCode) {
					}

					@Override
					public void onFinished() {
						// After onDestroy unbinds the views, swipe is null, so a late response
						// leaves the screen alone.
						if (swipe == null) {
							return;
						}
						releaseRefresh();
						// The empty text shows only when no rows are listed and no page has
						// loaded. An empty or failed first load leaves mPage at 1, while any
						// successful page raises it to at least 2.
						if (adapter.getItemCount() < 1 && 1 == mPage) {
							textNo.setText("暂无支持原创");
							textNo.setVisibility(View.VISIBLE);
						} else {
							textNo.setVisibility(View.GONE);
						}
					}
				});
	}
}
