/*
 * Draws the image as a centred circle. onDraw works out the largest circle that fits inside the
 * padding and turns the drawable into a bitmap through getBitmap. It then scales that bitmap
 * centerCrop-style into a shader through a reused Matrix and paints one anti-aliased circle with
 * it. The ImageView's own drawing of the drawable is never called.
 */
package ls.widget.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <pre>
 * 圆形图片
 * 
 * 图片按 centerCrop 缩放，裁成 view 内最大的圆 (去掉 padding)。
 * </pre>
 */
public class CircleImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();

    public CircleImageView(final Context context) {
        super(context);
    }

    public CircleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Content size with padding removed; the circle's diameter and position come from these
        // two values.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Null for no drawable or a zero-sized content area, in which case nothing is drawn at
        // all.
        Bitmap bitmap = getBitmap(getDrawable(), width, height);
        if (bitmap == null) {
            return;
        }

        // Example: a 200 x 100 content area with no padding gives diameter 100, left 50 and top 0,
        // so the circle sits in the middle.
        float diameter = Math.min(width, height);
        float left = getPaddingLeft() + (width - diameter) / 2f;
        float top = getPaddingTop() + (height - diameter) / 2f;

        // centerCrop: scale the shorter side of the bitmap to the diameter and centre it.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        // Continuing the example, a 400 x 200 bitmap gets scale max(0.25, 0.5) = 0.5 and becomes
        // 200 x 100 pixels.
        mMatrix.setScale(scale, scale);
        // In the same example the shift is x = 50 + (100 - 200) / 2 = 0 and y = 0, so the bitmap's
        // middle lines up with the circle's middle at (100, 50).
        mMatrix.postTranslate(left + (diameter - bitmap.getWidth() * scale) / 2f,
                top + (diameter - bitmap.getHeight() * scale) / 2f);
        // CLAMP repeats edge pixels outside the bitmap; the centerCrop scale already covers the
        // whole circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);

        // The radius is half the diameter, so the circle touches the shorter side of the content
        // area.
        canvas.drawCircle(left + diameter / 2f, top + diameter / 2f, diameter / 2f, mPaint);
    }

    /**
     * The drawable as a bitmap; a drawable without its own size is drawn at the view's size.
     * Null when there is nothing to draw.
     */
    private static Bitmap getBitmap(final Drawable drawable, final int width, final int height) {
        // Zero or negative sizes would make createBitmap throw, so they are caught here first.
        if (drawable == null || width <= 0 || height <= 0) {
            return null;
        }
        // A BitmapDrawable's own bitmap is used directly at its pixel size; its bounds play no
        // part.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a plain colour, takes the content area's
        // width and height instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // Created anew on every onDraw call, since nothing keeps it between draws.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
