/*
 * Shows one of several web pages in a WebView, chosen by an integer in the launch extras, with
 * native buttons for back, like, record, topic and share. jumpToWebView packs that integer and an
 * optional SjsWorks or Sjs into a bundle, and onCreate reads them back. init then picks mUrl
 * before setting up the WebView, so that synCookies writes the session cookie for the final URL,
 * and onStart loads that URL once. Page script calls back through an object registered as
 * "belridor", and a like tap sends a toggle request whose result flips the icon and posts the item
 * on EventBus.
 */
package com.belridor.client.android.activity.sjs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.entry.sjs.Fans;
import com.belridor.client.android.entry.sjs.Sjs;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.http.AsyncHttpUtils;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.share.ShareUtils;
import com.belridor.client.android.utils.PopUtils;
import com.belridor.client.android.utils.Status;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.tools.L;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class SjsWebViewActivity extends SwipeBackActivity implements View.OnClickListener {
	private static final String TAG = SjsWebViewActivity.class.getSimpleName();

	@Bind(R.id.back) ImageView back;
	@Bind(R.id.pb) ProgressBar pb;
	@Bind(R.id.webview) WebView webView;
	@Bind(R.id.img_like) ImageView imgLike;
	@Bind(R.id.img_record) ImageView imgRecord;
	@Bind(R.id.img_share) ImageView imgShare;
	@Bind(R.id.lin) LinearLayout lin;

	/**
	 * Holds one of ToWhere's numbers; when the extra is absent, getInt returns 0, which is the
	 * same value as FROM_ZCXQ.
	 */
	private int mFrom;
	private Context mContext;
	/**
	 * Kept only when the chosen page needs mItem or mSjs and that object is null; in every other
	 * case initUrl overwrites it.
	 */
	private String mUrl = "www.shop.example";
	private SjsWorks mItem;
	private Sjs mSjs;

	/**
	 * Callers pass these numbers as from, and mFrom is compared against them; any number outside 0
	 * to 3 falls into the last branch of initUrl.
	 */
	public static enum ToWhere {
		FROM_ZCXQ(0),
		FROM_ZPXQ(1),
	 	FROM_ZPJJ(2),
		FROM_SJSRZ(3);

		private int from;

		ToWhere(int from) {
			this.from = from;
		}

		public int getFrom() {
			return from;
		}
	}

	@OnClick({R.id.img_like, R.id.img_record, R.id.img_topic, R.id.back, R.id.img_share})
	void clickView(View v) {
		switch (v.getId()) {
			case R.id.img_like://关注
				doLike();
				break;
			case R.id.img_record://支持
				doZhiChi();
				break;
			case R.id.img_topic://帖子
				SjsTopicAct.jumpToTopic(mContext, mItem.getId(),null, null);
				break;
			case R.id.back://退出
				finish();
				break;
			case R.id.img_share://分享
				// Comparing the decimal strings matches exactly when the ints are equal, e.g.
				// FROM_ZPXQ is 1 and an mFrom of 1 gives "1" as well. This branch shares mSjs with
				// a getZpxq link; every other mFrom shares mItem with a getZcxq link, and does
				// nothing when mItem is null.
				if(TextUtils.equals(ToWhere.FROM_ZPXQ.getFrom()+"", mFrom+"")){//设计师详情
					ShareUtils.getInstance().setShareInfo(this, mSjs.getUsername(), mSjs.getIntroduce(), getZpxq(mSjs.getId()), mSjs.getCoverImg(),0);
					ShareUtils.getInstance().initUmengShare(this);
					// The popup is anchored on the back button and gets this activity as its
					// listener, so the chosen share target arrives in onClick below.
					PopUtils.getInstance().showPopupShare(mContext, back, this);
				}else{//作品
					if (mItem != null) {
                        ShareUtils.getInstance().setShareInfo(this, mItem.getTitle(), mItem.getIntroduce(), getZcxq(mItem.getId()), mItem.getMainImg(),0);
                        ShareUtils.getInstance().initUmengShare(this);
                        PopUtils.getInstance().showPopupShare(mContext, back, this);
                    }
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Handles taps from the share popup and hands the chosen target to the ShareUtils singleton,
	 * which setShareInfo and initUmengShare filled just before the popup opened.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share_text_qq:
				ShareUtils.getInstance().shareToQQ();
				break;
			case R.id.share_text_weixin:
				ShareUtils.getInstance().shareToWeiXin();
				break;
			case R.id.share_text_sina:
				ShareUtils.getInstance().shareToSina();
				break;
			case R.id.share_text_qzone:
				ShareUtils.getInstance().shareToQZone();
				break;
			case R.id.share_text_weixin_circle:
				ShareUtils.getInstance().shareToWeiXinCircle();
				break;
			default:
				break;
		}
	}

	/**
	 * 查看支持详情
	 */
	public static String getZcxq(int gid) {
		// Each builder appends the id unchanged to a fixed query string, e.g. gid 42 gives a URL
		// ending in "gid=42".
		return "http://m.shop.example/mobile/designer/support?gid=" + gid;
	}

	/**
	 * 商家设计师
	 */
	public static String getZpxq(int gid) {
		return "http://m.shop.example/mobile/designer/designer?designer_id=" + gid;
	}

	/**
	 * 作品简介
	 */
	public static String getZpjj(int gid) {
		return "http://m.shop.example/mobile/designer/works?gid=" + gid;
	}

	public static String getSjsrz() {
		return "http://m.shop.example/mobile/designer/settled";
	}

	/**
	 * item and sjs are put in only when non-null. onCreate reads item only for FROM_ZCXQ or
	 * FROM_ZPJJ and sjs only for FROM_ZPXQ, so any other object passed is ignored.
	 */
	public static void jumpToWebView(Context context, String title, SjsWorks item, Sjs sjs, int from) {
		Bundle bundle = new Bundle();
		bundle.putInt("activity_id", from);
		bundle.putString("titleName", title);
		if (item != null) {
			bundle.putSerializable("item", item);
		}
		if (sjs != null) {
			bundle.putSerializable("sjs", sjs);
		}
		AppManager.jumpToActivity(context, SjsWebViewActivity.class, bundle);
	}

	/**
	 * Overload without objects, which suits FROM_SJSRZ because its URL needs no id; with any other
	 * from, the object that page needs stays null.
	 */
	public static void jumpToWebView(Context context, int from) {
		Bundle bundle = new Bundle();
		bundle.putInt("activity_id", from);
		AppManager.jumpToActivity(context, SjsWebViewActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sjs_webview);

		ButterKnife.bind(this);
		mContext = this;

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				mFrom = bundle.getInt("activity_id");
				if (TextUtils.equals(ToWhere.FROM_ZCXQ.getFrom() + "", mFrom + "") ||
						TextUtils.equals(ToWhere.FROM_ZPJJ.getFrom() + "", mFrom + "")) {
					mItem = (SjsWorks) bundle.getSerializable("item");
				}
				if (TextUtils.equals(ToWhere.FROM_ZPXQ.getFrom() + "", mFrom + "")) {
					mSjs = (Sjs) bundle.getSerializable("sjs");
				}
			}
		}

		// Must run after the extras are read, because initUrl and the visibility choice in init
		// depend on mFrom, mItem and mSjs.
		init();
		//左侧边缘滑动返回
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only the first time: coming back keeps the page the user went to.
		if (webView.getUrl() == null) {
			webView.loadUrl(mUrl);
		}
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;

		// The back key first walks the WebView's history; only when there is no previous page does
		// it fall through to the activity's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/*************
	 * 自定义function
	 **********************/
	private void setAttented() {
		imgLike.setImageResource(R.drawable.sjs_clike_black_32); //已关注
	}

	private void setUnAttented() {
		imgLike.setImageResource(R.drawable.sjs_clike_unlike_black_32); //未关注
	}

	/**
	 * initUrl runs before initView because initWebView sets the cookie for mUrl. The like bar and
	 * share button are shown only for FROM_ZCXQ with an item, and the like icon starts from that
	 * item's attent state; every other case hides both.
	 */
	private void init() {
		initToolbar();
		initUrl();
		initView();
		if (mItem != null && TextUtils.equals(ToWhere.FROM_ZCXQ.getFrom() + "", mFrom + "")) {
			lin.setVisibility(View.VISIBLE);
			imgShare.setVisibility(View.VISIBLE);

			if (mItem.getIsAttent() == Status.IsAttent.ATTENTED.getState()) {
				setAttented();
			} else {
				setUnAttented();
			}
		} else {
			lin.setVisibility(View.GONE);
			imgShare.setVisibility(View.GONE);
		}

	}

	private void initToolbar() {

	}

	private void initView() {
		initWebView();
	}

	private void initUrl() {
		// Example: from 2 with an item of id 7 gives getZpjj(7); from 3 or any unlisted number
		// gives getSjsrz(); from 0 without an item keeps the default mUrl.
		if (TextUtils.equals(ToWhere.FROM_ZCXQ.getFrom() + "", mFrom + "")) {//支持详情
			if (mItem != null) {
				mUrl = getZcxq(mItem.getId());
			}
		} else if (TextUtils.equals(ToWhere.FROM_ZPJJ.getFrom() + "", mFrom + "")) {//作品简介
			if (mItem != null) {
				mUrl = getZpjj(mItem.getId());
			}
		} else if (TextUtils.equals(ToWhere.FROM_ZPXQ.getFrom() + "", mFrom + "")) {//设计师详情
			if(mSjs != null){
				mUrl = getZpxq(mSjs.getId());
			}
		} else {//设计师认证
			mUrl = getSjsrz();
		}

		L.i(TAG, "-----mUri=" + mUrl);
	}

	//初始化WebView
	private void initWebView() {
		//声明WebSettings子类
		WebSettings webSettings = webView.getSettings();
		//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setSupportZoom(false);//无法缩放
		webSettings.setBuiltInZoomControls(false);//是否显示缩放按钮，默认false

		webSettings.setUseWideViewPort(true);//支持viewport
		webSettings.setLoadWithOverviewMode(true);//自适应屏幕
		// Appends a token to the stock user agent string instead of replacing it.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " Belridor/1.0.0");

		initCookies();

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				L.i(TAG, "-----newProgress=" + newProgress);
				//更新进度条
				if (newProgress == 100) {
					if (pb != null)
						pb.setVisibility(View.GONE);
				} else {
					if (pb != null) {
						if (View.GONE == pb.getVisibility()) {
							pb.setVisibility(View.VISIBLE);
						}
						pb.setProgress(newProgress);
					}
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link loads in this same WebView, and returning true stops the default
				// handling, so navigation stays here and builds the history that onKeyDown walks.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
	}


	private void initCookies() {
		synCookies();

		// Only from API 17 on, where a page reaches only the @JavascriptInterface methods; below it
		// a page's script could reach any method of the bridge by reflection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new Object() {
				@JavascriptInterface
				public void jumpToTopic(int tid, int gid) {
					// tid is only logged; the topic that opens is chosen by gid alone.
					L.i(TAG, "----------1jumpToTopic   tid=" + tid + "    gid=" + gid);
					SjsTopicAct.jumpToTopic(mContext, gid, null, null);
				}

				@JavascriptInterface
				public void jumpToUserMain(int uid, String username, String headPic, int isSeller) {
					L.i(TAG, "----------1jumpToUserMain     uid=" + uid + "    username=" + username + "    headPic=" + headPic
							+ "    isSeller=" + isSeller);
					// Needs a nonzero uid and a non-empty username; otherwise the call does
					// nothing.
					if (uid != 0 && !TextUtils.isEmpty(username)) {
						Fans fans = new Fans();
						fans.setUid(uid);
						fans.setUsername(username);
						fans.setHeadPic(headPic);
						fans.setIsSeller(isSeller);
						SjsUserMainAct.jumpToSjsUserMain(mContext, fans);
					}
				}

				@JavascriptInterface
				public void finishAct() {
					L.i(TAG, "-----1finishAct");
					finish();
				}
			}, "belridor");
		}

	}

	/**
	 * Clears every stored cookie, then sets the single cookie text from AsyncHttpUtils for mUrl
	 * and syncs. It must run after mUrl is final, because the cookie is keyed to that URL.
	 */
	public void synCookies() {
		CookieSyncManager.createInstance(mContext);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeAllCookie();
		cookieManager.setCookie(mUrl, AsyncHttpUtils.getCookieText(mContext));//cookies是在http请求时必须要传的一个参数
		CookieSyncManager.getInstance().sync();
	}


	private void setRecord() {
		// These helpers check for null because doChange runs from the network callback, which may
		// come after unbind has cleared imgLike.
		if (imgLike == null) return;
		imgLike.setImageResource(R.drawable.sjs_clike_black_32);  //已关注
	}

	private void setUnRecord() {
		if (imgLike == null) return;
		imgLike.setImageResource(R.drawable.sjs_clike_unlike_black_32);//未关注
	}

	private void doLike() {
		// Sends the value from getType and calls doChange on success; a failure with error code 0
		// is handled the same way, and any other code leaves the state and icon unchanged.
		BelriDorApi.httpDesSetAttentGoods(mItem.getId(), getType(),
				new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, false, MyTextHttpPesponseHandler2.PType.NO_TEXT.getType()) {

					@Override
					public void onStarted() {
					}

					@Override
					public void onSuccess(Object obj) {
						doChange();
					}

					@Override
					public void onFail(int errorCode) {
						if (errorCode == 0) {
							doChange();
						}
					}

					@Override
					public void onFinished() {
					}
				}
		);
	}

	private void doChange() {
		// Example: if the item is attented, getType gives UNATTENT, so the request asked for that
		// state. The item is then set to UNATTENT, the unlike icon is shown, and the updated item
		// is posted to EventBus subscribers.
		if (Status.IsAttent.ATTENTED.getState() == getType()) {
			mItem.setIsAttent(Status.IsAttent.ATTENTED.getState());
			setRecord();
		} else {
			mItem.setIsAttent(Status.IsAttent.UNATTENT.getState());
			setUnRecord();
		}
		EventBus.getDefault().post(mItem);
	}

	private int getType() {
		// Returns the opposite of the item's current state; with a null item it returns ATTENTED.
		return mItem == null ? Status.IsAttent.ATTENTED.getState() : (Status.IsAttent.ATTENTED.getState() == mItem.getIsAttent() ? Status
				.IsAttent.UNATTENT.getState() : Status.IsAttent.ATTENTED.getState());
	}

	private void doZhiChi() {
		// Passes mItem as it is, which is null whenever the launch did not supply an item.
		SjsSelectedAct.jumpToSelected(mContext, mItem);
	}

}
