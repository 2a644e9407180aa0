package ls.tools;

import android.util.Log;

/**
 * 日志工具
 */
public class L {

    /**
     * info 级别日志
     * 
     * @param tag
     * @param msg
     */
    public static void i(final String tag, final String msg) {
        Log.i(tag, msg);
    }

}
