package com.belridor.client.android.http;

import android.content.Context;
import android.text.TextUtils;

import com.belridor.client.android.BelriDorApplication;
import com.belridor.client.android.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.cookie.Cookie;

/**
 * 网络请求
 * All API calls share one AsyncHttpClient. Every path is appended to the base URL in the string
 * resource base_url.
 * <p>
 * The session is a cookie. The cookie store (PersistentCookieStore, kept in SharedPreferences so
 * it outlives the process) is attached at start (InitUtils), so every request carries the
 * session, not only those made after LoginActivity.
 */
public final class AsyncHttpUtils {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    private static PersistentCookieStore cookieStore = null;

    private AsyncHttpUtils() {
    }

    /**
     * POST base_url + url with params (null sends no body).
     */
    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        Context context = BelriDorApplication.getmContext();
        client.post(context.getString(R.string.base_url) + url, params, handler);
    }

    /**
     * 设置 cookie 存储
     * Attaches the persistent cookie store of this context's preferences.
     */
    public static synchronized void setCookie(Context context) {
        cookieStore = new PersistentCookieStore(context);
        client.setCookieStore(cookieStore);
    }

    /**
     * The stored cookies as "name=value; name2=value2", or "" when there is none.
     */
    public static String getCookieText(Context context) {
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : cookieStore.getCookies()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return sb.toString();
    }

    /**
     * 请求是否成功：HTTP 200 且有返回内容。
     */
    public static boolean ifSucess(int statusCode, String body) {
        return HttpStatus.SC_OK == statusCode && !TextUtils.isEmpty(body);
    }
}
