/*
 * Empties the app's internal and external cache folders but leaves the folders themselves. Both
 * entry points share one recursive delete that does not check whether each delete succeeded.
 */
package ls.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /**
     * 清除内部缓存 (/data/data/包名/cache) 的内容
     * 
     * @param context
     */
    public static void cleanInternalCache(final Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * 外部存储已挂载时，清除外部缓存 (/Android/data/包名/cache) 的内容
     * 
     * @param context
     */
    public static void cleanExternalCache(final Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    private static void deleteContents(final File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error, and the folder is then skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A directory's contents go first, because a directory can be deleted only when it
                // is empty.
                deleteContents(file);
            }
            file.delete();
        }
    }

}
