/*
 * Asks the server for the newest version and compares its version code with the installed one. A
 * higher server code opens a dialog whose confirm button opens the download url in another app.
 * The request runs through MyTextHttpPesponseHandler2, whose tip mode decides what it shows
 * itself. Only onSuccess does work here, and with showTip an answer that is not newer gives a
 * toast.
 */
package com.belridor.client.android.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belridor.client.android.R;
import com.belridor.client.android.http.AsyncHttpUtils;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;

import ls.json.JsonRet;
import ls.utils.ToastUtils;

/**
 * 检查软件更新
 */
public class UpdateManager {

    private Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 向服务器查询最新版本，有新版本时弹框提示
     *
     * @param showTip 手动检查时为 true：没有新版本也提示
     */
    public void checkUpdate(final boolean showTip) {
        // Manual checks pass NO_TEXT and automatic ones pass NONE; what each mode displays is
        // decided inside the handler.
        int tip = showTip ? MyTextHttpPesponseHandler2.PType.NO_TEXT.getType() : MyTextHttpPesponseHandler2.PType.NONE.getType();
        AsyncHttpUtils.post("app/checkVersion", null, new MyTextHttpPesponseHandler2<JsonRet<VersionInfo>>(mContext, false, tip) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object result) {
                VersionInfo info = (VersionInfo) result;
                // Null data counts as no update. With 12 installed, a server code of 13 shows the
                // dialog, while 12 or 11 shows the toast only when showTip is true.
                if (info != null && info.getVersionCode() > getVersionCode()) {
                    showNoticeDialog(info);
                } else if (showTip) {
                    ToastUtils.show(mContext, R.string.update_is_newest);
                }
            }

            @Override
            public void onFail(int failCode) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 当前安装的版本号
     */
    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 makes any positive server code look newer, so the dialog still shows.
            return 0;
        }
    }

    /**
     * 显示更新提示框，“立即更新”用浏览器打开下载地址
     */
    private void showNoticeDialog(final VersionInfo info) {
        new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.update_found, info.getVersionName()))
                .setMessage(info.getContent())
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Hands the server's url to whichever app handles ACTION_VIEW; this class
                        // does not download anything itself.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }
}
