// STAND-IN for the Umeng social SDK (share and third-party sign-in): not served here, not rebuilt.
package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng social SDK (third-party sign-in), which is not served here and is not
 * rebuilt. Only the type the app names: the stand-in service never starts a sign-in, so no
 * instance of it is ever handed out.
 */
public abstract class UMSsoHandler {

    /**
     * 授权页面返回时的回调
     */
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
