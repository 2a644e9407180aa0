/*
 * Keeps one shared holder of the share text and the current Activity, and sends sharing and
 * third-party login through one UMSocialService. Call setShareInfo (or initUmengShare) before any
 * shareTo call, since each share reads the stored Activity, title, content, url and image when it
 * runs. These values stay until the next setShareInfo, so a later share repeats the last content.
 * Login answers go to the callback stored by setUMengCallback, which must be set before a login
 * completes.
 */
package com.belridor.client.android.share;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import ls.utils.ToastUtils;

/**
 * 友盟分享和第三方登录
 */
public class ShareUtils {

    private static ShareUtils mInstance;

    private UMSocialService mController = new UMSocialService();

    /**
     * Both initUmengShare and setShareInfo overwrite this, and the last call decides which
     * Activity the next share uses.
     */
    private Activity mActivity;

    private String mTitle;
    private String mContent;
    private String mTargetUrl;
    private String mImageUrl;

    private UMengCallback mCallback;

    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ShareUtils();
        }
        return mInstance;
    }

    /**
     * 初始化分享，记录当前页面
     */
    public void initUmengShare(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置分享内容
     *
     * @param title     标题
     * @param content   内容
     * @param targetUrl 点击分享后打开的链接
     * @param imageUrl  图片地址
     * @param type      callers pass 0; not read
     */
    public void setShareInfo(Activity activity, String title, String content, String targetUrl, String imageUrl, int type) {
        mActivity = activity;
        mTitle = title;
        mContent = content;
        mTargetUrl = targetUrl;
        mImageUrl = imageUrl;
    }

    public void shareToQQ() {
        share(SHARE_MEDIA.QQ);
    }

    public void shareToWeiXin() {
        share(SHARE_MEDIA.WEIXIN);
    }

    public void shareToSina() {
        share(SHARE_MEDIA.SINA);
    }

    public void shareToQZone() {
        share(SHARE_MEDIA.QZONE);
    }

    public void shareToWeiXinCircle() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * All five platform methods come through here. Fields that were never set are passed on
     * unchanged, so a share before setShareInfo sends nulls.
     */
    private void share(SHARE_MEDIA platform) {
        mController.share(mActivity, platform, mTitle, mContent, mTargetUrl, mImageUrl);
    }

    /**
     * 第三方登录
     * Success hands the data to {@link UMengCallback#loginCallback}; a refusal is shown to the user.
     *
     * @param type LoginActivity.LOGIN_QQ / LOGIN_SINA / LOGIN_WEIXIN
     */
    public void login(final Activity activity, SHARE_MEDIA platform, final int type) {
        mController.login(activity, platform, new UMSocialService.LoginListener() {
            @Override
            public void onComplete(String dataJson, String accessToken, String openId) {
                // mCallback is read when the answer arrives, not when login starts, so the most
                // recently set callback receives it. type is handed back unchanged so the callback
                // can tell which platform logged in.
                mCallback.loginCallback(dataJson, accessToken, openId, type);
            }

            @Override
            public void onError(String message) {
                // The service's error text is shown as is, in the Activity that started the login.
                ToastUtils.show(activity, message);
            }
        });
    }

    public void setUMengCallback(UMengCallback callback) {
        mCallback = callback;
    }

    /**
     * 新浪微博授权回调的处理者
     *
     * @return null when no authorization is under way
     */
    public UMSsoHandler getUmSsoHandler(int requestCode) {
        return mController.getSsoHandler(requestCode);
    }

    /**
     * 第三方登录的回调
     */
    public interface UMengCallback {
        void loginCallback(String dataJson, String accessToken, String openId, int type);
    }
}
