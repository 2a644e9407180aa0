package ls.utils;

import android.content.Context;

/**
 * <pre>
 * 应用的存储目录 (单例)
 * 
 * 由 ls.Init.init 调用 {@link #init(Context)}。
 * </pre>
 */
public class SDcardUtils {

    private static SDcardUtils instance;

    private SDcardUtils() {
    }

    public static synchronized SDcardUtils getInstance() {
        if (instance == null) {
            instance = new SDcardUtils();
        }
        return instance;
    }

    /**
     * 初始化应用的存储目录
     * No caller reads a storage directory yet, so there is nothing to keep.
     * 
     * @param context
     */
    public void init(final Context context) {
    }

}
