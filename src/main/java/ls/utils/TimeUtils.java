package ls.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 发帖时间的显示文字
     * 
     * @param seconds
     *            Unix 时间 (秒)
     * @return 如 2016-05-20 13:14
     */
    public static String getBelriDorTime(final int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * 当前时间 (毫秒)
     * 
     * @return
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 日期的显示文字
     * 
     * @param millis
     *            时间 (毫秒)
     * @return 如 2016-05-20
     */
    public static String getTime(final long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

}
