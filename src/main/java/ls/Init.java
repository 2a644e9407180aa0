/*
 * Runs one-time library setup from a single Context. init hands that Context to the PackagsUtils
 * instance and then to the SDcardUtils instance, each through getInstance().init, in that fixed
 * order.
 */
package ls;

import android.content.Context;

import ls.utils.PackagsUtils;
import ls.utils.SDcardUtils;

/**
 * 初始化开发库
 */
public class Init {
    /**
     * 初始化配置库
     * 
     * @param context
     */
    public static void init(final Context context) {

        initPackages(context);
        initSdcardUtils(context);

    }

    /**
     * 初始化 包名信息
     * 
     * @param context
     */
    private static void initPackages(final Context context) {

        PackagsUtils.getInstance().init(context);

    }

    /**
     * 初始化 SDcardUtil
     * 
     * @param context
     */
    private static void initSdcardUtils(final Context context) {

        SDcardUtils.getInstance().init(context);

    }

}
