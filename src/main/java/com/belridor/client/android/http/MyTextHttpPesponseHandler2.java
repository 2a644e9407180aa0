/*
 * Wraps the library's text response callbacks so that a request shows and cancels a progress
 * dialog and reports only through four abstract hooks: onStarted, onSuccess(Object), onFail(int)
 * and onFinished. The body is parsed twice with the shared BelriDorApi.mGson. The first parse goes
 * into MyResult and reads just the "ret" code and "msg". When that code is 1, a second parse goes
 * into the subclass's type argument T, and its data goes to onSuccess. Any other code shows the
 * message, calls onFail with that code and may run ErrorUtils. A rejected status, an empty body or
 * any parse exception ends in onFail with the HTTP status instead.
 */
package com.belridor.client.android.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.utils.ErrorUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ls.json.JsonRet;
import ls.tools.L;
import ls.utils.ToastUtils;
import ls.utils.dialog.ProgressDialogUtil;

/**
 * 从gson解析返回的json数据处理失败成功后调用相关接口
 *
 * @param <T>
 */
public abstract class MyTextHttpPesponseHandler2<T extends JsonRet<?>> extends TextHttpResponseHandler {
    private static final String TAG = MyTextHttpPesponseHandler2.class.getSimpleName();
    private boolean ifBack = false;
    /**
     * Dialog mode. PType.NONE's value 0 shows no dialog, and NO_TEXT's value 1 shows one with
     * argument 0. Any other value is passed to showDialog unchanged.
     */
    private int tip = 0;
    private Context mContext;
    /**
     * Matters only for result code 1000: false skips ErrorUtils.showErrorInfo for that code. The
     * three-argument constructor leaves it true.
     */
    private boolean ifDoLogin = true;

    /**
     * @param mContext
     * @param ifBack   加载框显示时，返回按钮是否有效
     * @param tip      加载框提示文字，PType.NONE为不显示，PType.NO_TEXT为没有提示文字
     */
    public MyTextHttpPesponseHandler2(Context mContext, boolean ifBack, int tip) {
        this.ifBack = ifBack;
        this.tip = tip;
        this.mContext = mContext;
    }

    /**
     * @param mContext
     * @param ifBack   加载框显示时，返回按钮是否有效
     * @param tip      加载框提示文字，PType.NONE为不显示，PType.NO_TEXT为没有提示文字
     * @param ifDoLogin
     */
    public MyTextHttpPesponseHandler2(Context mContext, boolean ifBack, int tip, boolean ifDoLogin) {
        this.ifBack = ifBack;
        this.tip = tip;
        this.mContext = mContext;
        this.ifDoLogin = ifDoLogin;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null context skips the dialog, but onStarted still runs below.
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
        // This cancels whenever tip is not NONE, including when onStart showed nothing because the
        // context was null.
        if (PType.NONE.getType() != tip)
            ProgressDialogUtil.getInstance().cancleDialog();
        onFinished();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        L.i(TAG, "-----onFailure     statusCode=" + statusCode + "     responseString=" + responseString);
        // Transport and HTTP failures reach onFail with the HTTP status, for example 500.
        // Server-side rejections reach it with the "ret" code instead.
        onFail(statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        L.i(TAG, "-----onSucess     statusCode=" + statusCode + "     responseString=" + responseString);
        boolean ifSucess = AsyncHttpUtils.ifSucess(statusCode, responseString);
        boolean ifAnswered = false;
        try {
            if (ifSucess) {
                // If the body is not JSON or lacks "ret", result or its code is null and intValue
                // throws. The empty catch then leaves ifAnswered false, so onFail(statusCode)
                // follows.
                MyResult result = BelriDorApi.mGson.fromJson(responseString, MyResult.class);
                if (1 == result.getCode().intValue()) {
                    // 按子类声明的泛型参数解析完整结果
                    Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    // The cast needs getClass() to directly extend this class with a concrete
                    // argument, for example an anonymous new
                    // MyTextHttpPesponseHandler2<JsonRet<Foo>>(...){}. Otherwise the exception is
                    // swallowed and onFail(statusCode) runs.
                    T jsonRet = BelriDorApi.mGson.fromJson(responseString, type);

                    // The flag is set before the callback, so an exception thrown inside the
                    // subclass's onSuccess is swallowed without a second callback through onFail.
                    ifAnswered = true;
                    onSuccess(jsonRet.getData());
                } else {
                    ifAnswered = true;
                    if (!TextUtils.isEmpty(result.getMsg()))
                        ToastUtils.show(mContext, result.getMsg());
                    onFail(result.getCode());

                    // ErrorUtils runs for every code other than 1, except 1000 when ifDoLogin is
                    // false. For example, code 1000 with ifDoLogin false gives only the toast and
                    // onFail(1000).
                    if (1000 != result.getCode().intValue() || ifDoLogin) {
                        //错误处理
                        ErrorUtils.showErrorInfo(mContext, result.getCode());
                    }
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

    class MyResult implements Serializable {
        @SerializedName("ret")
        private Integer code;
        private String msg;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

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
