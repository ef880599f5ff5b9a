// Replacement for the BorderDrawable library: draws an inner drawable with a border on each edge set.
package com.khandelwal.library.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class BorderDrawable extends Drawable {
    private final Drawable inner;
    private final int[] widths = new int[4];
    private final int[] colors = new int[4];
    private final Paint paint = new Paint();

    public BorderDrawable(Drawable inner) {
        this.inner = inner;
    }

    public void setLeftBorder(int width, int color) { widths[0] = width; colors[0] = color; invalidateSelf(); }
    public void setTopBorder(int width, int color) { widths[1] = width; colors[1] = color; invalidateSelf(); }
    public void setRightBorder(int width, int color) { widths[2] = width; colors[2] = color; invalidateSelf(); }
    public void setBottomBorder(int width, int color) { widths[3] = width; colors[3] = color; invalidateSelf(); }

    @Override
    protected void onBoundsChange(Rect bounds) {
        inner.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        inner.draw(canvas);
        Rect b = getBounds();
        Rect[] edges = {
                new Rect(b.left, b.top, b.left + widths[0], b.bottom),
                new Rect(b.left, b.top, b.right, b.top + widths[1]),
                new Rect(b.right - widths[2], b.top, b.right, b.bottom),
                new Rect(b.left, b.bottom - widths[3], b.right, b.bottom)};
        for (int i = 0; i < 4; i++) {
            if (widths[i] > 0) {
                paint.setColor(colors[i]);
                canvas.drawRect(edges[i], paint);
            }
        }
    }

    @Override public void setAlpha(int alpha) { inner.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter cf) { inner.setColorFilter(cf); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
