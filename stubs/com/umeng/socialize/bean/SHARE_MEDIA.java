// STAND-IN for the Umeng social SDK (share and third-party sign-in): not served here, not rebuilt.
package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK (share and third-party sign-in), which is not served here and
 * is not rebuilt. Only the platforms the app names.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA,
    QZONE,
    WEIXIN_CIRCLE
}
