/*
 * Shows the user's own profile screen: avatar, name, three counters loaded from the server, and
 * entries that open other screens, a share popup or a call dialog. Views are bound in onCreateView
 * and released in onDestroyView, and the fragment is registered on the EventBus for the same span.
 * updateInfo fills profile data from the SaveParammeter singleton, and doGetCount loads the
 * counters. Both run when the activity is created, when the fragment is shown again and on a login
 * event, while a counts event reloads only the counters. Every click goes through doClick, which
 * dispatches on the view id.
 */
package com.belridor.client.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.InfoActivity;
import com.belridor.client.android.activity.LoginActivity;
import com.belridor.client.android.activity.OtherActivity;
import com.belridor.client.android.activity.SetActivity;
import com.belridor.client.android.activity.sjs.SjsFansAct;
import com.belridor.client.android.activity.sjs.SjsMyLikeAct;
import com.belridor.client.android.activity.sjs.SjsUserSupportAct;
import com.belridor.client.android.activity.sjs.SjsWebViewActivity;
import com.belridor.client.android.entry.sjs.DesignCount;
import com.belridor.client.android.event.EventLogin;
import com.belridor.client.android.event.EventUpdateCounts;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.share.ShareUtils;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.tools.SaveParammeter;
import com.belridor.client.android.utils.DialogUtil;
import com.belridor.client.android.utils.PopUtils;
import com.belridor.client.android.utils.Status;

import de.greenrobot.event.EventBus;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.tools.L;
import ls.widget.img.CircleImageView;

/**
 * 设计师 我的 ---- 二级界面
 */

public class FragSjsMy extends LSFragment {

    private static final String TAG = FragSjsMy.class.getSimpleName();

    @Bind(R.id.set)
    ImageView set;

    @Bind(R.id.head)
    CircleImageView head;

    @Bind(R.id.img_tip)
    CircleImageView imgTip;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.text_like)
    TextView textLike;

    @Bind(R.id.text_support)
    TextView textSupport;

    @Bind(R.id.text_record)
    TextView textRecord;

    @Bind(R.id.fqdsj)
    TextView fqdsj;

    @Bind(R.id.v_fqdsj)
    View vFqdsj;

    @Bind(R.id.v_sjsrz)
    View vSjsrz;

    @Bind(R.id.sjsrz)
    TextView sjsrz;

    /**
     * Set in onAttach from the hosting Activity and used for intents and dialogs. onActivityResult
     * casts it to AppCompatActivity, so a host of any other type would fail there with a
     * ClassCastException.
     */
    private Context mContext;

    /**
     * Holds the login state, avatar, name and user type that updateInfo and doGetCount read.
     */
    SaveParammeter sp = SaveParammeter.getInstance();

    @OnClick({R.id.head, R.id.set, R.id.fqdsj, R.id.rel_like,
            R.id.rel_support, R.id.rel_record, R.id.wdyhq, R.id.tjyl, R.id.zxkf,
            R.id.yjjy,R.id.sjsrz
    })
    void doClick(View view) {
        // All bound views share this handler, so the view id picks the action. A new clickable
        // view needs both its id in the @OnClick list and a case here.
        switch (view.getId()) {
            case R.id.head:
                Intent intent = new Intent();
                intent.setClass(mContext, InfoActivity.class);
                intent.putExtra("activity_name", InfoActivity.TAG);
                // Request code 28 is the value onActivityResult checks. When InfoActivity returns
                // RESULT_OK, any open popup is closed and the login screen is opened.
                startActivityForResult(intent, 28);
                break;
            case R.id.set:
                showSet();
                break;
            case R.id.rel_like:
                SjsMyLikeAct.jumpToMyLike(getmContext(), R.string.design_like);
                break;
            case R.id.rel_support:
                SjsUserSupportAct.jumpToSjsUserSupportAct(mContext, null);
                break;
            case R.id.rel_record:
                SjsFansAct.jumpToFans(getmContext(), null ,R.string.sjs);
                break;
            case R.id.tjyl:
                // ShareUtils is a singleton, and shareClick's buttons call its shareTo methods
                // with no arguments. The content and the share setup are therefore stored here,
                // before the popup opens.
                ShareUtils.getInstance().setShareInfo(getActivity(), "购嗨 - 原创 设计 生活",
                        "追求个性品质,突破固有生活",
                        "http://a.app.qq.com/o/simple.jsp?pkgname=com.belridor.client.android",
                        "", 0
                );
                ShareUtils.getInstance().initUmengShare(getActivity());
                // The popup is anchored to the set view, and its buttons report their clicks to
                // shareClick.
                PopUtils.getInstance().showPopupShare(mContext, set, shareClick);
                break;
            case R.id.zxkf://咨询客服
                // The dialog's callback dismisses the dialog and then starts an ACTION_CALL intent
                // whose tel: URI is built from the call_number string resource. ACTION_CALL dials
                // without further confirmation and needs the CALL_PHONE permission on Android.
                DialogUtil.getInstance().showDialog(mContext, R.string.sure_phone, true, new DialogUtil.DialogBtnClickCallback() {
                    @Override
                    public void doClick(int index) {
                        DialogUtil.getInstance().cancleDialog();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mContext.getResources().getString(R.string.call_number)));
                        mContext.startActivity(intent);
                    }
                });

                break;
            case R.id.yjjy:
                OtherActivity.jumpToOther(mContext, AppManager.getBundle(20));
                break;
            case R.id.sjsrz:
                SjsWebViewActivity.jumpToWebView(mContext, SjsWebViewActivity.ToWhere.FROM_SJSRZ.getFrom());
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout parameters from container are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.frag_sjs_my, null);
        ButterKnife.bind(this, view);
        // Registered once per view, as onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has bound the views, so updateInfo and doGetCount can set
        // them.
        updateInfo();
        doGetCount();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 28 && resultCode == Activity.RESULT_OK) {
            PopUtils.getInstance().closePop();
            // Login is opened with FMainSjs's TAG and request code 27, the same call doGetCount
            // makes when its request fails with code 1000.
            LoginActivity.jumpToLogin((AppCompatActivity) mContext, FMainSjs.TAG, 27);
        }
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
        // This pairs with the register call in onCreateView, so event handlers stop before unbind
        // nulls the views they would set.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A refresh happens only when the fragment becomes visible again; hiding it starts no
        // request.
        if (!hidden) {
            updateInfo();
            doGetCount();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 设计师界面 统计个数 更新
     *
     * @param event
     */
    public void onEventMainThread(EventUpdateCounts event) {
        L.i(TAG, "-----EventUpdateDesigners");
        // Only the counters are reloaded; the profile text and the visibility of the entries are
        // left as they are.
        doGetCount();
    }

    /**
     * 更新登录状态
     *
     * @param event
     */
    public void onEventMainThread(EventLogin event) {
        // Any non-null login event refreshes both the profile and the counters; the event's
        // contents are not read.
        if (event != null) {
            updateInfo();
            doGetCount();
        }
    }

    private void updateInfo() {

        // When the user is not logged in, nothing is changed, so the views keep their layout
        // defaults or the last logged-in values.
        if (sp.checkIfLogin()) {

            ImageLoaderUtils.LoaderHeader(sp.getmHeadPic(), head);

            name.setText(sp.getmUsername());

            // Designer accounts see imgTip and the fqdsj entry with its divider, while sjsrz and
            // its divider are hidden. Every other user type gets the reverse, so exactly one of
            // the two entries is shown, and GONE also removes the hidden one from the layout.
            if (Status.UserType.DESIGNER.getType() == sp.getUserType()) {//设计师

                imgTip.setVisibility(View.VISIBLE);
                fqdsj.setVisibility(View.VISIBLE);
                vFqdsj.setVisibility(View.VISIBLE);
                sjsrz.setVisibility(View.GONE);
                vSjsrz.setVisibility(View.GONE);

            } else {

                imgTip.setVisibility(View.GONE);
                fqdsj.setVisibility(View.GONE);
                vFqdsj.setVisibility(View.GONE);
                sjsrz.setVisibility(View.VISIBLE);
                vSjsrz.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * 分享图标的点击事件监听
     */
    View.OnClickListener shareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each share button id calls the matching ShareUtils method, which shares the content
            // stored in the tjyl case of doClick.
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
            }
        }
    };

    private void showSet() {
        SetActivity.jumpToSet(mContext);
    }

    private void doGetCount(){
        // The request is skipped when the user is not logged in, so the counters keep their
        // previous text.
        if (sp.checkIfLogin()){
            BelriDorApi.httpDesGetDesignCount(null, new MyTextHttpPesponseHandler2<JsonRet<DesignCount>>(mContext, false, MyTextHttpPesponseHandler2.PType.NONE.getType(), false) {

                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object obj) {
                    // textLike is null once ButterKnife.unbind has run in onDestroyView. A
                    // response that arrives after that returns here instead of throwing.
                    if (textLike == null)
                        return;
                    DesignCount item = (DesignCount) obj;
                    if (item != null){
                        // Each count is concatenated onto an empty string before setText. If an
                        // int were passed directly, setText would treat it as a string resource
                        // id. The goods count goes to textLike, the support count to textSupport
                        // and the designer count to textRecord.
                        textLike.setText(""+item.getGoodsNum());
                        textSupport.setText(""+item.getSupportNum());
                        textRecord.setText(""+item.getDesignerNum());
                    }
                }

                @Override
                public void onFail(int errorCode) {
                    // Error code 1000 sends the user to login with request code 27. Other failures
                    // are ignored, and the counters keep their text.
                    if (1000 == errorCode){
                        LoginActivity.jumpToLogin(FragSjsMy.this.getActivity(), FMainSjs.TAG, 27);
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
