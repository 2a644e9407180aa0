/*
 * An EditText that shows a clear icon on its right while it holds text and empties itself when
 * that icon is tapped. setImgEnable loads the icon, onTextChanged shows or hides it as the text
 * changes, and onTouchEvent checks whether a finger lifted inside the icon's horizontal span.
 * setClearIconVisible swaps only the right compound drawable and leaves the other three as they
 * were.
 */
package ls.widget.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * <pre>
 * 带清除按钮的输入框
 * 
 * 调用 {@link #setImgEnable(int)} 后，有文字时右边显示清除图标，点击图标清空输入框。
 * </pre>
 */
public class LSEditText extends EditText {

    /** 清除图标，未设置时为 null **/
    private Drawable mClearDrawable;

    public LSEditText(final Context context) {
        super(context);
    }

    public LSEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LSEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置右边的清除图标
     * 
     * @param drawableRes
     */
    public void setImgEnable(final int drawableRes) {
        mClearDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Applies the rule at once for text that was set before the icon.
        setClearIconVisible(length() > 0);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore,
            final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the TextView constructor, before the icon can be set.
        if (mClearDrawable != null) {
            setClearIconVisible(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Only the lifting of a finger counts, and only while the right drawable is shown.
        // Example: width 400, right padding 10 and a 48 px icon with no drawable padding give a
        // total right padding of 58, so x between 342 and 390 clears.
        if (mClearDrawable != null && event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null) {
            // The icon sits between the right padding and the right compound padding.
            if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
                // Clearing fires onTextChanged with empty text, which hides the icon; the touch
                // still goes on to EditText's own handling below.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(final boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right slot; the left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

}
