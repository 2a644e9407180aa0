package com.belridor.client.android.utils;

import android.content.Context;

import com.belridor.client.android.activity.LoginActivity;
import com.belridor.client.android.tools.SaveParammeter;

/**
 * 服务器错误码处理
 * Called after the server's msg was shown and onFail ran.
 */
public class ErrorUtils {

    /**
     * 未登录或登录已失效
     */
    private static final int NOT_LOGIN = 1000;

    /**
     * 1000: the local user info is cleared and the login screen opens. Other codes need nothing
     * more.
     */
    public static void showErrorInfo(Context context, int code) {
        if (NOT_LOGIN == code) {
            SaveParammeter.getInstance().clearInfo();
            LoginActivity.jumpToLogin(context);
        }
    }
}
