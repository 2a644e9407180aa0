/*
 * Keeps an ImageView at a 16:9 shape: ImageView measures the width as usual, then the height is
 * set from it.
 */
package ls.widget.img;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 16:9 图片：高 = 宽 x 9 / 16
 */
public class SquareImageView16_9 extends ImageView {

    public SquareImageView16_9(final Context context) {
        super(context);
    }

    public SquareImageView16_9(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView16_9(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer maths truncates: a width of 1080 gives 9720 / 16 = 607.5, so the height is 607.
        // The parent's height spec is ignored.
        setMeasuredDimension(width, width * 9 / 16);
    }

}
