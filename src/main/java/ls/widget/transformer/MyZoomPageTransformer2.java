package ls.widget.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <pre>
 * ViewPager 画廊效果
 * 
 * 当前页原样显示，两边的页缩小并变淡；离中间越远越小越淡。
 * </pre>
 */
public class MyZoomPageTransformer2 implements ViewPager.PageTransformer {

    /** 两边页的最小缩放 **/
    private static final float MIN_SCALE = 0.85f;
    /** 两边页的最小透明度 **/
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(final View page, final float position) {
        // position is 0 for the current page, -1 / 1 for the pages on its left / right.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }

}
