package com.belridor.client.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框
 * One dialog is held at a time; cancleDialog dismisses the most recent one. OK calls the callback
 * (the callers dismiss the dialog themselves there); cancel only closes it.
 */
public class DialogUtil {
    private static DialogUtil instance = null;
    private AlertDialog dialog = null;

    private DialogUtil() {
    }

    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * @param context  an Activity
     * @param msgRes   提示文字
     * @param ifBack   对话框显示时，返回键是否有效
     * @param callback 点击确定时调用
     */
    public void showDialog(Context context, int msgRes, boolean ifBack, final DialogBtnClickCallback callback) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(msgRes)
                .setCancelable(ifBack)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.doClick(which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void cancleDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 确定按钮的回调，index 是被点击按钮的 which 值。
     */
    public interface DialogBtnClickCallback {
        void doClick(int index);
    }
}
