// STAND-IN for the swipe-back library (me.imid.swipebacklayout): not served here; small working replacement.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the swipe-back library (me.imid.swipebacklayout), which is not served here: a small
 * working replacement. It wraps the activity's window content; a horizontal drag that starts at the
 * tracked (left) edge moves the content with the finger, and when it is let go past
 * {@link #FINISH_THRESHOLD} of the width the activity finishes. A shorter drag puts the content back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * 左侧边缘
     */
    public static final int EDGE_LEFT = 1;

    /**
     * 松手时超过宽度的这个比例就关闭页面
     */
    public static final float FINISH_THRESHOLD = 0.3f;

    /**
     * 边缘触摸区域的宽度（dp）
     */
    private static final int EDGE_SIZE_DP = 20;

    private final int mEdgeSize;
    private final int mTouchSlop;
    private int mEdgeFlag = EDGE_LEFT;

    private Activity mActivity;
    private View mContentView;

    private float mDownX;
    private float mDownY;
    private boolean mEdgeTouched;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置跟踪哪个边缘的滑动，如 {@link #EDGE_LEFT}；0 表示关闭
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
    }

    /**
     * 把页面窗口的内容（decor view 的子 view）包进本布局
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mEdgeTouched = (mEdgeFlag & EDGE_LEFT) != 0 && mDownX <= mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragging(ev);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 拦截了拖动之后，或没有子 view 接收按下事件时才会到这里
        if (!mEdgeTouched) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                checkDragging(ev);
                if (mDragging) {
                    mContentView.setTranslationX(Math.max(0, ev.getX() - mDownX));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging && ev.getX() - mDownX > getWidth() * FINISH_THRESHOLD) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    mContentView.setTranslationX(0);
                }
                mEdgeTouched = false;
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mContentView.setTranslationX(0);
                mEdgeTouched = false;
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 从边缘开始、向右且以水平方向为主、超过 touch slop 的移动才算拖动
     */
    private void checkDragging(MotionEvent ev) {
        if (mEdgeTouched && !mDragging) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            mDragging = dx > mTouchSlop && dx > Math.abs(dy);
        }
    }
}
