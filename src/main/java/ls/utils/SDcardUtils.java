package ls.utils;

import android.content.Context;

import java.io.File;

/**
 * <pre>
 * 应用的存储目录 (单例)
 * 
 * 由 ls.Init.init 调用 {@link #init(Context)}。
 * </pre>
 */
public class SDcardUtils {

    private static SDcardUtils instance;

    /** 应用的文件目录：外部存储可用时为外部目录，否则为内部目录 **/
    private File mRootDir;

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
     * 
     * @param context
     */
    public void init(final Context context) {
        mRootDir = context.getExternalFilesDir(null);
        if (mRootDir == null) {
            mRootDir = context.getFilesDir();
        }
    }

}
