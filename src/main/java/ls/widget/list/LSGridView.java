package ls.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * <pre>
 * 显示全部行的 GridView
 * 
 * 高度展开到所有行，自身不滚动，可放在 ScrollView 中。
 * </pre>
 */
public class LSGridView extends GridView {

    public LSGridView(final Context context) {
        super(context);
    }

    public LSGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LSGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold makes GridView measure every row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
