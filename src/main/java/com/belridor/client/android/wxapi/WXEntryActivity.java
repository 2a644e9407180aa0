package com.belridor.client.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调Activity，该类存放在wxapi包名下
 */
public class WXEntryActivity extends WXCallbackActivity {
}
