/*
 * Adds a fixed gap under RecyclerView items. The constructor fixes the gap in pixels, and
 * setMyType picks the spacing kind by the int code of an enum value. RecyclerView calls
 * getItemOffsets for each child, and it sets only the bottom offset, and only when the kind is
 * SINGLE.
 */
package ls.widget.list;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 * RecyclerView 的间隔
 * 
 * 使用：
 *     SpacesItemDecoration d = new SpacesItemDecoration(spacePx);
 *     d.setMyType(SpacesItemDecoration.RecyclerViewDiverType.SINGLE.getType());
 *     recyclerView.addItemDecoration(d);
 * </pre>
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 间隔类型
     */
    public enum RecyclerViewDiverType {
        /** 竖直单列列表，每行下方留出间隔 **/
        SINGLE(0);

        /**
         * The int code that setMyType receives and getItemOffsets compares against.
         */
        private final int type;

        RecyclerViewDiverType(final int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** 间隔 (px) **/
    private final int space;
    /** 间隔类型 **/
    private int myType = RecyclerViewDiverType.SINGLE.getType();

    public SpacesItemDecoration(final int spacePx) {
        this.space = spacePx;
    }

    /**
     * @param type
     *            {@link RecyclerViewDiverType#getType()}
     */
    public void setMyType(final int type) {
        // Takes a raw int rather than the enum, so any value is accepted, but only SINGLE's 0 has
        // an effect.
        this.myType = type;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
            final RecyclerView.State state) {
        // Any other code leaves outRect untouched, so items get no gap.
        if (myType == RecyclerViewDiverType.SINGLE.getType()) {
            // Every item gets the gap, the last one included, since the item's position is never
            // checked.
            outRect.bottom = space;
        }
    }

}
