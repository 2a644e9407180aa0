/*
 * Signs a user in, either with account and password or through QQ, WeChat or Sina Weibo via
 * ShareUtils, and hands a result back to whoever started it. A password login validates both
 * fields and calls BelriDorApi.login. A third-party login ends in loginCallback, whose auth data,
 * token and openid feed doThreeLogin. Both paths then run doGetUserInfo, which copies the profile
 * into the shared SaveParammeter store and posts EventLogin. It then either finishes with
 * RESULT_OK or first sends a third-party user without a phone to bind one under request code 29.
 * Back, the toolbar arrow and a completed login finish through destroyWithResult, which echoes the
 * caller's "activity_name" tag.
 */
package com.belridor.client.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.entry.LoginInfo;
import com.belridor.client.android.entry.UserInfo;
import com.belridor.client.android.event.EventLogin;
import com.belridor.client.android.http.AsyncHttpUtils;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.share.ShareUtils;
import com.belridor.client.android.tools.SaveParammeter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.utils.ToastUtils;
import ls.widget.text.LSEditText;

/**
 * 登录页面
 *
 */
public class LoginActivity extends LSActivity implements ShareUtils.UMengCallback {

    private static final String TAG = LoginActivity.class.getSimpleName();

    @Bind(R.id.login_toolbar)
    Toolbar toolbar;

    @Bind(R.id.login_group)
    RadioGroup loginGroup;

    @Bind(R.id.login_edit_user)
    LSEditText loginEditUser;

    @Bind(R.id.login_edit_pass)
    LSEditText loginEditPass;

    /**
     * Single handler for the six views wired by the binder. Each social button records its
     * platform in mType before starting the SDK login, because onActivityResult reads mType to
     * decide whether to forward the Sina authorization result.
     */
    @OnClick({R.id.radio_btn_register, R.id.login_btn, R.id.text_find, R.id.login_qq, R.id.login_weixin,
            R.id.login_sina})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.radio_btn_register:
                // Registration is started for a result with activityRequestCode (1029), so that
                // onActivityResult can reselect the login radio button when it returns.
                RegisterActivity.jumpToRegister(this, activityRequestCode);
                break;
            case R.id.login_btn:
                doLogin();
                break;
            case R.id.text_find:
                ForgetPwdActivity.jumpToForgetPwd(mContext);
                break;
            case R.id.login_qq:
                mType = LoginActivity.LOGIN_QQ;
                ShareUtils.getInstance().login(this, SHARE_MEDIA.QQ, mType);
                break;
            case R.id.login_weixin:
                mType = LoginActivity.LOGIN_WEIXIN;
                ShareUtils.getInstance().login(this, SHARE_MEDIA.WEIXIN, mType);
                break;
            case R.id.login_sina:
                mType = LoginActivity.LOGIN_SINA;
                ShareUtils.getInstance().login(this, SHARE_MEDIA.SINA, mType);
                break;
        }
    }

    /**
     * Set to this in onCreate and used for toasts and as the context of every HTTP handler.
     */
    private Context mContext;

    /**
     * mUsername and mPassword are filled as a side effect of checkAccountAndPwd, already trimmed,
     * and are saved to sp only after the login request succeeds.
     */
    private String mUsername;

    private String mPassword;

    /**
     * Shared store: onResume prefills the fields from it, and the login callbacks write
     * credentials, the login kind and the profile into it.
     */
    SaveParammeter sp = SaveParammeter.getInstance();

    /**
     * 登录后要返回的页面名
     */
    private String needLoginViewName = "";
    private int doing = 0;

    /**
     * 跳转注册页面的请求码
     */
    private final int activityRequestCode = 1029;

    /**
     * 第三方登录需要的参数
     */
    private String authData = null;
    /**
     * Set together with authData by loginCallback and sent together with mType by doThreeLogin.
     */
    private String strToken = null;
    private String strOpenid = null;

    /**
     * These codes are stored in mType, passed to ShareUtils.login and sent to httpAuthLogin;
     * LOGIN_BELRIDOR (0) marks a password login.
     */
    public static final int LOGIN_QQ = 1;
    public static final int LOGIN_SINA = 2;
    public static final int LOGIN_WEIXIN = 3;
    private static final int LOGIN_BELRIDOR = 0;

    /**
     * Starts as a password login; a social button or loginCallback replaces it with a platform
     * code.
     */
    private Integer mType = LOGIN_BELRIDOR;

    /**
     * No "activity_name" extra is sent, so getStringExtra returns null and the result intent
     * carries a null tag.
     */
    public static void jumpToLogin(Context context) {
        AppManager.jumpToActivity(context, LoginActivity.class, null);
    }


    /**
     * The tag is not read here, only returned unchanged in the result intent; MainActivity, for
     * example, sends FMainSjs.TAG with code 27 and checks it on return.
     */
    public static void jumpToLogin(Activity context, String tag, int activityRequestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity_name", tag);
        AppManager.jumpToActivityForResult(context, LoginActivity.class, bundle, activityRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加布局文件
        setContentView(R.layout.act_login);
        mContext = this;
        // 初始化注解
        ButterKnife.bind(this);

        // 获取登录后要返回的页面名
        Intent intent = getIntent();
        // Replaces the "" default with the extra, or with null when the extra is absent.
        if (intent != null) {
            needLoginViewName = intent.getStringExtra("activity_name");
        }

        // Runs after ButterKnife.bind because initToolbar uses the bound toolbar.
        init();

        // umeng share
        ShareUtils.getInstance().initUmengShare(this);
        // Makes the third-party login result arrive in loginCallback.
        ShareUtils.getInstance().setUMengCallback(this);

        AsyncHttpUtils.setCookie(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the saved account and password reappear after returning from
        // another screen; after a third-party login both are stored as "" and neither field is
        // filled.
        if (!TextUtils.isEmpty(sp.getStrUserName())) {
            loginEditUser.setText(sp.getStrUserName());
        }

        if (!TextUtils.isEmpty(sp.getStrUserPass())) {
            loginEditPass.setText(sp.getStrUserPass());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 29 is the request code given to BindPhoneActivity in doGetUserInfo. Only an OK result
        // from it marks the user as not logged out and closes; a canceled bind leaves this screen
        // open.
        if (29 == requestCode && resultCode == Activity.RESULT_OK) {
            // 绑定手机成功
            sp.setIfLogout(false);
            destroyWithResult(Activity.RESULT_OK);
        } else if (requestCode == activityRequestCode) {
            // 从注册页面返回  默认选中 登陆按钮
            if (loginGroup != null) {
                // After registration returns, whatever its result, the login option is selected
                // again.
                loginGroup.check(R.id.radio_btn_login);
            }
        }

        // 新浪微博登录的授权回调
        if (LOGIN_SINA == mType) {
            // This is checked after the branches above, and only for a Sina login; the result is
            // forwarded only when the SDK supplies a handler for this request code.
            UMSsoHandler ssoHandler = ShareUtils.getInstance().getUmSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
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
    public void onBackPressed() {
        // super is not called; the activity closes with RESULT_CANCELED so the caller still
        // receives a result carrying its tag.
        destroyWithResult(Activity.RESULT_CANCELED);
    }

    /**
     * 先初始化toolbar 然后初始化 布局
     */
    private void init() {
        initToolbar();
        initView();
    }

    /**
     * 初始化 toolbar
     */
    private void initToolbar() {
        if (toolbar != null) {
            // The navigation arrow behaves exactly like back.
            toolbar.setBackgroundResource(R.color.translucent_1000);
            toolbar.setNavigationIcon(R.drawable.png_back_white_l);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroyWithResult(Activity.RESULT_CANCELED);
                }
            });
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
    }

    /**
     * 检测账号密码是否合法
     *
     * @return true 表示合法 false 表示非法
     */
    private boolean checkAccountAndPwd() {
        boolean result = false;
        // The assignments sit inside the conditions: mUsername is set on every call, but mPassword
        // only once the username is non-empty. An input of "  " trims to "" and counts as empty.
        if (TextUtils.isEmpty(mUsername = loginEditUser.getText().toString().trim())) {
            ToastUtils.show(mContext, R.string.account_null);
        } else if (TextUtils.isEmpty(mPassword = loginEditPass.getText().toString().trim())) {
            ToastUtils.show(mContext, R.string.password_null);
        } else {
            result = true;
        }
        return result;
    }

    private void doLogin() {
        if (!checkAccountAndPwd()) {
            return;
        }

        doing = 0;

        // Only success is acted on; the start, fail and finish callbacks are empty, so a failed
        // login leaves the screen as it was apart from anything the handler itself shows.
        BelriDorApi.login(mUsername, mPassword, new MyTextHttpPesponseHandler2<JsonRet<LoginInfo>>(mContext, false,
                R.string.doing_login) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object info) {
                LoginInfo loginInfo = (LoginInfo) info;
                // Credentials are saved only for a non-null LoginInfo, and loginByThree is set
                // false so that the bind-phone branch in doGetUserInfo cannot fire for a password
                // login.
                if (loginInfo != null) {
                    sp.setStrUserName(mUsername);
                    sp.setStrUserPass(mPassword);
                    sp.setLoginByThree(false);
                    doGetUserInfo();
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

    private void destroyWithResult(int result) {
        // The same tag goes back on both OK and canceled results, so the caller can tell which
        // screen asked for the login.
        Intent intent = new Intent();
        intent.putExtra("activity_name", needLoginViewName);

        setResult(result, intent);
        finish();
    }

    /**
     * 用登录获得的cookie请求用户信息
     */
    private void doGetUserInfo() {
        BelriDorApi.httpGetUserInfo(new MyTextHttpPesponseHandler2<JsonRet<UserInfo>>(mContext, false,
                R.string.doing_login) {

            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object info) {
                // Every profile field is copied into sp before EventLogin is posted; money is
                // narrowed to float on the way.
                UserInfo ui = (UserInfo) info;
                sp.setUserId(ui.getId());
                sp.setmUsername(ui.getUsername());
                sp.setmHeadPic(ui.getHeadPic());
                sp.setmEmail(ui.getEmail());
                sp.setmPhone(ui.getPhone());
                sp.setmScore(ui.getScore());
                sp.setmSex(ui.getSex());
                sp.setmMoney((float) ui.getMoney());
                sp.setmBirth(ui.getBirth());
                sp.setmIsup(ui.getIsUp());
                sp.setmStar(ui.getStar());
                sp.setUserType(ui.getIsSeller());

                // 发登陆成功通知
                EventBus.getDefault().post(new EventLogin());

                //检测当前手机号是否已经为空
                if (sp.isLoginByThree() && sp.isIfLogout() && TextUtils.isEmpty(sp.getmPhone())) {
                    // EventLogin has already been posted at this point. A third-party user, still
                    // flagged as logged out and with no stored phone, is sent to bind a phone
                    // under code 29, and onActivityResult then closes with OK; everyone else
                    // closes with OK here.
                    BindPhoneActivity.jumpToBindPhone(LoginActivity.this, R.string.login, 29);
                } else {
                    destroyWithResult(Activity.RESULT_OK);
                }

            }

            // If the profile cannot be fetched, clearInfo is called and the activity stays open
            // with no result set.
            @Override
            public void onFail(int errorCode) {
                // 若请求不到用户信息，则清除用户信息
                sp.clearInfo();
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * 第三方平台登录请求
     */
    private void doThreeLogin() {
        // Sends the three values from loginCallback and the platform code from mType.
        BelriDorApi.httpAuthLogin(authData, strToken, strOpenid, mType, new MyTextHttpPesponseHandler2<JsonRet<LoginInfo>>(mContext,
                false, R.string.doing_login) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object jsonObject) {
                LoginInfo loginInfo = (LoginInfo) jsonObject;
                if (loginInfo != null) {
                    // Blank credentials stop onResume from prefilling a password login.
                    // loginByThree enables the bind-phone check, and the username from LoginInfo
                    // is stored before the profile is fetched.
                    sp.setStrUserName("");
                    sp.setStrUserPass("");
                    sp.setLoginByThree(true);
                    sp.setmUsername(loginInfo.getUsername());
                    doGetUserInfo();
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

    //第三方登录的回调，其中数据在参数中都有
    @Override
    public void loginCallback(String dataJson, String accessToken, String openId, int type) {
        // All four values are kept even when some are empty. The request is sent only when the
        // auth data, token and openid are all non-empty, so an incomplete callback does nothing
        // further.
        mType = type;
        authData = dataJson;
        strToken = accessToken;
        strOpenid = openId;

        if (!TextUtils.isEmpty(authData) && !TextUtils.isEmpty(strToken) && !TextUtils.isEmpty(openId)) {
            doThreeLogin();
        }

    }
}
