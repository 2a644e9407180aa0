package ls.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕工具
 */
public class SrceensUtils {

    /**
     * 屏幕密度 (DisplayMetrics.density)
     * 
     * @param context
     * @return
     */
    public static float getDensity(final Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 设置 view 的外边距 (px)，view 的 LayoutParams 须为 MarginLayoutParams
     * 
     * @param v
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setMargins(final View v, final int left, final int top, final int right, final int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

}
