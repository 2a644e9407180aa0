/*
 * Keeps an ImageView at a 4:3 shape: ImageView measures the width as usual, then the height is set
 * from it.
 */
package ls.widget.img;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 4:3 图片：高 = 宽 x 3 / 4
 */
public class SquareImageView4_3 extends ImageView {

    public SquareImageView4_3(final Context context) {
        super(context);
    }

    public SquareImageView4_3(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView4_3(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer maths truncates: a width of 1080 gives a height of 810, and 1001 gives 3003 / 4
        // = 750.
        setMeasuredDimension(width, width * 3 / 4);
    }

}
