/*
 * Shows the message thread for a designer page and lets the user post a new message. Messages are
 * fetched page by page into a flat list in which each message is followed by its replies, and a
 * message passed in the intent stays as the first row. The isGetting flag, set by startRefresh and
 * cleared in the finish callback, keeps at most one fetch running, and mPage holds the next page
 * to ask for. A successful post reloads from page 1 when the list is short.
 */
package com.belridor.client.android.activity.sjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.SjsTopicAdapter;
import com.belridor.client.android.entry.sjs.Topics;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;

import java.util.List;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.utils.KeyBoardUtils;
import ls.utils.ToastUtils;

/**
 * 设计师  留言页
 */
public class SjsTopicAct extends LSActivity {

	private final static String TAG = SjsTopicAct.class.getSimpleName();

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.recycler)
	RecyclerView recycler;
	@Bind(R.id.swipe)
	SwipeRefreshLayout swipe;
	@Bind(R.id.send)
	TextView send;
	@Bind(R.id.edit)
	EditText edit;


	private Context mContext;
	private RecyclerView.LayoutManager mLayoutManager;
	int lastVisibleItem;
	//数据
	Topics mItem;
	private SjsTopicAdapter adapter;

	//页码
	private int mPage = 1;

	//数据
	Integer gid;
	Integer mTid;
	String content;

	/**
	 * A null argument is simply not stored, so the receiving side gets the default value for it.
	 */
	public static void jumpToTopic(Context context, Integer gid, Integer tid, Topics ts) {
		Bundle bundle = new Bundle();
		if (null != gid) bundle.putInt("item", gid);
		if (null != tid) bundle.putInt("tid", tid);
		if (null != ts) bundle.putSerializable("content", ts);
		AppManager.jumpToActivity(context, SjsTopicAct.class, bundle);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sjs_topic);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Bundle.getInt returns 0 for a missing key, so an omitted gid or tid arrives as
				// 0, not null.
				gid = bundle.getInt("item");
				mTid = bundle.getInt("tid");
				mItem = (Topics) bundle.getSerializable("content");
				// When a message was passed, its id replaces the tid extra, so both the fetch and
				// the post use that message's id.
				if (null != mItem) mTid = mItem.getId();
			}
		}

		mContext = this;
		ButterKnife.bind(this);
		init();
	}

	@OnClick(R.id.send)
	void clickSend() {
		doSendTopic();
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
		// Hides the soft keyboard when the page leaves the foreground.
		KeyBoardUtils.closeKeyboard(edit, mContext);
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
		doGetTopic();
	}


	private void initToolbar() {
		if (mToolbar != null) {
			mToolbar.setNavigationIcon(R.drawable.png_back_black_l);
			mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SjsTopicAct.this.finish();
				}
			});
		}
	}

	private void initView() {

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
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Restarting at page 1 makes the success handler clear the list before adding
				// rows. Not while a request is in flight, whose answer would then count as page 1.
				if (ifGet()) {
					return;
				}
				mPage = 1;
				doGetTopic();
			}
		});
		recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (lastVisibleItem != ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition()) {
					lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
				}

				if (lastVisibleItem > 3) {}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Loads the next page once scrolling stops with the last row in view; with 10
				// rows, for example, the last visible index must be 9. The ifGet check in
				// doGetTopic drops this call while a fetch is running.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {
					//到底加载下一页
					doGetTopic();
				}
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
		// The flag passed is true only when no message came with the intent; that message, if
		// present, is added as the first row.
		adapter = new SjsTopicAdapter(mContext, null, mItem == null);
		recycler.setAdapter(adapter);
		if (null != mItem) adapter.add(mItem);
	}

	/**
	 * get 留言列表
	 */
	private void doGetTopic() {
		// Returning here keeps requests from overlapping, so two answers cannot both be counted as
		// the same page.
		if (ifGet()) {
			return;
		}
		// The flag is set before the request goes out, not in onStarted, so a second call made
		// right after this one already returns early.
		startRefresh();
		BelriDorApi.httpComGetList(gid, mTid, 4, mPage, new
				MyTextHttpPesponseHandler2<JsonRet<List<Topics>>>(mContext, false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
					@Override
					public void onStarted() {
					}

					@Override
					public void onSuccess(Object data) {
						List<Topics> datas = (List<Topics>) data;
						if (null != datas && datas.size() > 0) {
							// On page 1 the old rows are dropped and the passed message is put
							// back first, so a refresh replaces the list instead of adding to it.
							if (1 == mPage) {
								adapter.clear();
								if (null != mItem) adapter.add(mItem);
							}
							//分发数据
							for (Topics tc : datas) {
								// Flattens the thread: message A with replies a1 and a2, followed
								// by message B, becomes the rows A, a1, a2, B.
								List<Topics> subs = tc.getChildComment();
								adapter.add(tc);
								if (null != subs && subs.size() > 0)
									for (Topics topic : subs)
										adapter.add(topic);
							}
							// mPage moves on only after a non-empty page, so an empty answer
							// leaves it in place and the next scroll asks for the same page again;
							// after pages 1 and 2 have loaded it is 3.
							mPage++;
						}
					}

					@Override
					public void onFail(int failType) {

					}

					@Override
					public void onFinished() {
						// After onDestroy the views are unbound, so the spinner is left alone.
						if (swipe == null) return;
						releaseRefresh();
					}
				});
	}


	private boolean checkContent() {
		// The trimmed text is kept in the content field for doSendTopic to post; blank input shows
		// a toast and stops the send.
		content = edit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.show(mContext, R.string.content_null);
			return false;
		} else {
			KeyBoardUtils.closeKeyboard(edit, mContext);
		}
		return true;
	}


	/**
	 * send 留言
	 */
	private void doSendTopic() {
		if (checkContent()) {
			BelriDorApi.httpComSetCom(gid, mTid, 4, content, new
					MyTextHttpPesponseHandler2<JsonRet<Void>>(mContext, true, MyTextHttpPesponseHandler2.PType.NO_TEXT.getType()) {
						@Override
						public void onStarted() {}

						@Override
						public void onSuccess(Object data) {
							ToastUtils.show(mContext, R.string.send_topic_sucess);
							edit.setText("");
							// Reloads from page 1 when no page has loaded yet or fewer than 5 rows
							// are shown, so the new message appears; with a longer list the rows
							// stay as they are. If a fetch is already running, doGetTopic returns
							// without reloading.
							if (1 == mPage || adapter.getItemCount() < 5) {
								mPage = 1;
								doGetTopic();
							}
						}

						@Override
						public void onFail(int failType) {

						}

						@Override
						public void onFinished() {

						}
					});
		}
	}

}
