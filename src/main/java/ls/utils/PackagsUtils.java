/*
 * Keeps this app's version name in one lazily created shared instance. getInstance makes the
 * object on its first call, init fills mVersionName from the package manager's record for the
 * app's own package, and getmVersionName returns that value. So init has to run before any read
 * gives a name.
 */
package ls.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * <pre>
 * 包信息 (单例)
 * 
 * 由 ls.Init.init 调用 {@link #init(Context)}，之后可读取版本名。
 * </pre>
 */
public class PackagsUtils {

    private static PackagsUtils instance;

    /** 版本名 **/
    private String mVersionName;

    private PackagsUtils() {
    }

    public static synchronized PackagsUtils getInstance() {
        if (instance == null) {
            instance = new PackagsUtils();
        }
        return instance;
    }

    /**
     * 读取本应用的包信息
     * 
     * @param context
     */
    public void init(final Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup only prints the stack trace, so mVersionName keeps its previous
            // value, which is null if init never succeeded.
            e.printStackTrace();
        }
    }

    /**
     * Null until {@link #init(Context)} has run.
     */
    public String getmVersionName() {
        return mVersionName;
    }

}
