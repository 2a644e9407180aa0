package ls.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转工具
 */
public class AppManager {

    /**
     * 跳转到 cls，extras 不为 null 时放入 Intent
     * 
     * @param context
     * @param cls
     * @param extras
     */
    public static void jumpToActivity(final Context context, final Class<?> cls, final Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A context that is not an Activity needs a new task to start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到 cls 并等待结果
     * 
     * @param activity
     * @param cls
     * @param extras
     * @param requestCode
     */
    public static void jumpToActivityForResult(final Activity activity, final Class<?> cls, final Bundle extras,
            final int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 创建带页面编号的 Bundle，接收方读取 getInt("activity_id")
     * 
     * @param id
     * @return
     */
    public static Bundle getBundle(final int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", id);
        return bundle;
    }

}
