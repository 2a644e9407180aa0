/*
 * Keeps at most one progress dialog on screen through one shared instance. showDialog first calls
 * cancleDialog, then builds, configures and shows a new dialog in mDialog; cancleDialog dismisses
 * whatever mDialog holds and forgets it. Because both methods share that one field, a second
 * showDialog replaces the first dialog rather than stacking on it.
 */
package ls.utils.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框 (单例)，同一时间只显示一个
 */
public class ProgressDialogUtil {

    private static ProgressDialogUtil instance;

    /** 当前的加载框 **/
    private ProgressDialog mDialog;

    private ProgressDialogUtil() {
    }

    public static synchronized ProgressDialogUtil getInstance() {
        if (instance == null) {
            instance = new ProgressDialogUtil();
        }
        return instance;
    }

    /**
     * 显示加载框，已有的加载框先关闭
     * 
     * @param context
     *            Activity
     * @param tipResId
     *            提示文字的资源 id，0 表示没有文字
     * @param ifBack
     *            加载框显示时，返回按钮是否有效
     */
    public void showDialog(final Context context, final int tipResId, final boolean ifBack) {
        // Closing first keeps the one-dialog rule even when the previous caller never cancelled
        // its dialog.
        cancleDialog();
        // A finishing Activity has no window to show the dialog in.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        mDialog = new ProgressDialog(context);
        if (tipResId != 0) {
            mDialog.setMessage(context.getString(tipResId));
        }
        // With ifBack false the back key cannot dismiss the dialog, so only a later cancleDialog
        // or showDialog removes it.
        mDialog.setCancelable(ifBack);
        // Touches outside never close it, whatever ifBack is.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 关闭加载框，没有加载框时什么也不做
     */
    public void cancleDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the field never points at a
        // dismissed dialog or keeps its context.
        mDialog = null;
    }

}
