/*
 * Wraps the text response callbacks with the same dialog handling and four abstract hooks as
 * MyTextHttpPesponseHandler2, but parses only once. The body goes straight into the subclass's
 * type argument T through BelriDorApi.mGson, and T's own getCode picks the branch. Code 1 delivers
 * getData() to onSuccess. Any other code goes to onFail with that code, with no toast or
 * ErrorUtils call. A rejected status, an empty body or a parse exception falls through to onFail
 * with the HTTP status.
 */
package com.belridor.client.android.http;

import android.content.Context;

import com.belridor.client.android.json.BelriDorApi;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ls.json.JsonRet;
import ls.tools.L;
import ls.utils.dialog.ProgressDialogUtil;

/**
 * 从gson解析返回的json数据处理失败成功后调用相关接口
 *
 * @param <T>
 */
public abstract class MyTextHttpPesponseHandler3<T extends JsonRet<?>> extends TextHttpResponseHandler {
    private static final String TAG = MyTextHttpPesponseHandler3.class.getSimpleName();
    private boolean ifBack = false;
    /**
     * 0 (NONE) shows no dialog, and 1 (NO_TEXT) shows one with argument 0. Other values are passed
     * to showDialog as given.
     */
    private int tip = 0;
    private Context mContext;

    /**
     * @param mContext
     * @param ifBack
     * @param tip      dialog显示类型   PType
     */
    public MyTextHttpPesponseHandler3(Context mContext, boolean ifBack, int tip) {
        this.ifBack = ifBack;
        this.tip = tip;
        this.mContext = mContext;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null context skips the dialog, but onStarted is still called.
        if (mContext != null && PType.NONE.getType() != tip)
            if (PType.NO_TEXT.getType() == tip)
                ProgressDialogUtil.getInstance().showDialog(mContext, 0, ifBack);
            else
                ProgressDialogUtil.getInstance().showDialog(mContext, tip, ifBack);
        onStarted();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (PType.NONE.getType() != tip)
            ProgressDialogUtil.getInstance().cancleDialog();
        onFinished();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        L.i(TAG, "-----onFailure     statusCode=" + statusCode + "     responseString=" + responseString);
        onFail(statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        L.i(TAG, "-----onSucess     statusCode=" + statusCode + "     responseString=" + responseString);
        boolean ifSucess = AsyncHttpUtils.ifSucess(statusCode, responseString);
        boolean ifAnswered = false;
        try {
            if (ifSucess) {
                // 按子类声明的泛型参数解析完整结果
                Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                // This requires a direct subclass with a concrete type argument. A raw or generic
                // subclass makes the cast throw, and the empty catch turns that into
                // onFail(statusCode).
                T jsonRet = BelriDorApi.mGson.fromJson(responseString, type);

                // A null result from an empty body, or a missing code, makes this line throw, so
                // the failure is reported with the HTTP status instead.
                if (1 == jsonRet.getCode().intValue()) {
                    // The flag is set before calling back, so an exception from the subclass's own
                    // onSuccess does not also trigger onFail.
                    ifAnswered = true;
                    onSuccess(jsonRet.getData());
                } else {
                    ifAnswered = true;
                    onFail(jsonRet.getCode());
                }
            }
        } catch (Exception e) {

        }
        // 没有内容或解析失败：也告诉调用者请求失败
        if (!ifAnswered)
            onFail(statusCode);
    }

    public abstract void onStarted();

    public abstract void onSuccess(Object result);

    public abstract void onFail(int failCode);

    public abstract void onFinished();


    /**
     * dialog显示类型
     */
    public static enum PType {
        NONE(0), NO_TEXT(1);

        private int type;

        private PType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
