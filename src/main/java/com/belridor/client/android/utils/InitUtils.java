/*
 * Runs the start-up setup once. The image loader must be initialised here before any image loads,
 * and the cookie store is attached so later requests carry the session.
 */
package com.belridor.client.android.utils;

import android.content.Context;

import com.belridor.client.android.http.AsyncHttpUtils;
import com.belridor.client.android.tools.ImageLoaderUtils;

import ls.Init;

/**
 * 应用启动时的初始化，由 BelriDorApplication.onCreate 调用。
 */
public class InitUtils {

    public static void init(Context context) {
        // 开发库（包信息、SD 卡）
        Init.init(context);
        // 图片加载
        ImageLoaderUtils.init(context);
        // 网络：挂上保存 cookie 的存储
        AsyncHttpUtils.setCookie(context);
    }
}
