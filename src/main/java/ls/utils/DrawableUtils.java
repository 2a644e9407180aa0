package ls.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Drawable 工具
 */
public class DrawableUtils {

    /**
     * 设置 TextView 左边的图片
     * 
     * @param context
     * @param textView
     * @param drawableRes
     */
    public static void textViewDrawableLeft(final Context context, final TextView textView, final int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // setCompoundDrawables draws with the bounds set on the drawable.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

}
