package ls.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具，显示短时提示
 */
public class ToastUtils {

    /**
     * @param context
     * @param resId
     *            字符串资源 id
     */
    public static void show(final Context context, final int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param context
     * @param text
     */
    public static void show(final Context context, final CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
