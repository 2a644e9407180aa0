// STAND-IN for the Umeng social SDK (share and third-party sign-in): not served here, not rebuilt.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng social SDK's WeChat callback screen (the app's wxapi.WXEntryActivity
 * extends it). No WeChat client answers here, so there is nothing to handle: it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
