// STAND-IN for the Umeng social SDK (share and third-party sign-in): not served here, not rebuilt.
package com.umeng.socialize.controller;

import android.content.Context;
import android.widget.Toast;

import com.belridor.client.android.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the Umeng social service (share and third-party sign-in), which is not served here
 * and is not rebuilt. It reaches no platform:
 * <ul>
 * <li>{@link #share} keeps the content as the last share ({@link #getLastShare()}, for tests) and
 * tells the user that the platform isn't available here;</li>
 * <li>{@link #login} always refuses: it answers the listener with the refusal;</li>
 * <li>{@link #getSsoHandler} has no handler, since no authorization is ever started.</li>
 * </ul>
 */
public class UMSocialService {

    /**
     * 最后一次分享的内容
     */
    public static class ShareContent {
        public final SHARE_MEDIA platform;
        public final String title;
        public final String text;
        public final String url;
        public final String image;

        ShareContent(SHARE_MEDIA platform, String title, String text, String url, String image) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.url = url;
            this.image = image;
        }
    }

    private static ShareContent sLastShare;

    /**
     * @return the content of the last share call, or null when nothing was shared yet
     */
    public static ShareContent getLastShare() {
        return sLastShare;
    }

    /**
     * 分享到指定平台：只记录内容，并提示该平台在此不可用
     */
    public void share(Context context, SHARE_MEDIA platform, String title, String text, String url, String image) {
        sLastShare = new ShareContent(platform, title, text, url, image);
        Toast.makeText(context, context.getString(R.string.standin_share_unavailable,
                context.getString(platformName(platform))), Toast.LENGTH_SHORT).show();
    }

    /**
     * 第三方登录的结果
     */
    public interface LoginListener {
        void onComplete(String dataJson, String accessToken, String openId);

        void onError(String message);
    }

    /**
     * 第三方登录：总是拒绝
     */
    public void login(Context context, SHARE_MEDIA platform, LoginListener listener) {
        listener.onError(context.getString(R.string.standin_login_unavailable));
    }

    /**
     * 授权页面返回时的处理者：从未开始授权，所以没有
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    private static int platformName(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return R.string.standin_platform_qq;
            case WEIXIN:
                return R.string.standin_platform_weixin;
            case SINA:
                return R.string.standin_platform_sina;
            case QZONE:
                return R.string.standin_platform_qzone;
            default:
                return R.string.standin_platform_weixin_circle;
        }
    }
}
