// Replacement for ColorPickerView's ColorPickerView: a saturation/value panel, a hue bar and, while
// shown, an alpha bar; a touch picks the colour and tells the listener.
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public interface OnColorChangedListener {
        void onColorChanged(int newColor);
    }

    private static final int[] HUES = {0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
    private final float[] hsv = {0, 0, 0};
    private int alpha = 0xFF;
    private boolean alphaVisible;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();
    private RectF tracking;

    /**
     * Only a Context constructor exists in this stub, so unlike the library's view it cannot be
     * inflated from an XML layout, which needs a Context and AttributeSet constructor.
     */
    public ColorPickerView(Context context) {
        super(context);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaVisible = visible;
        if (!visible) {
            alpha = 0xFF;
        }
        requestLayout();
        invalidate();
    }

    public void setColor(int color) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    private int color() {
        return Color.HSVToColor(alpha, hsv);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? (int) dp(280) : MeasureSpec.getSize(widthMeasureSpec);
        float side = width - getPaddingLeft() - getPaddingRight() - dp(40);
        float height = getPaddingTop() + getPaddingBottom() + side + (alphaVisible ? dp(40) : 0);
        setMeasuredDimension(width, resolveSize((int) height, heightMeasureSpec));
    }

    private void layoutRects() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - (alphaVisible ? dp(40) : 0);
        svRect.set(left, top, right - dp(40), bottom);
        hueRect.set(right - dp(30), top, right, bottom);
        alphaRect.set(left, bottom + dp(10), right, bottom + dp(40));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutRects();
        int pure = Color.HSVToColor(new float[] {hsv[0], 1, 1});
        paint.setShader(new ComposeShader(
                new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP),
                new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP),
                PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, paint);
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        if (alphaVisible) {
            int opaque = Color.HSVToColor(hsv);
            // No checkerboard is drawn under the alpha gradient in this stub, unlike the library,
            // which paints an alpha pattern behind the bar so that see-through colours show.
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.WHITE);
        canvas.drawCircle(svRect.left + hsv[1] * svRect.width(), svRect.top + (1 - hsv[2]) * svRect.height(), dp(6), paint);
        float hueY = hueRect.top + (1 - hsv[0] / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, hueY - dp(2), hueRect.right, hueY + dp(2), paint);
        if (alphaVisible) {
            float alphaX = alphaRect.left + alpha / 255f * alphaRect.width();
            canvas.drawRect(alphaX - dp(2), alphaRect.top, alphaX + dp(2), alphaRect.bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        layoutRects();
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tracking = svRect.contains(x, y) ? svRect : hueRect.contains(x, y) ? hueRect
                    : alphaVisible && alphaRect.contains(x, y) ? alphaRect : null;
        }
        if (tracking == null) {
            return false;
        }
        float fx = Math.max(0, Math.min(1, (x - tracking.left) / tracking.width()));
        float fy = Math.max(0, Math.min(1, (y - tracking.top) / tracking.height()));
        if (tracking == svRect) {
            hsv[1] = fx;
            hsv[2] = 1 - fy;
        } else if (tracking == hueRect) {
            hsv[0] = (1 - fy) * 360f;
        } else {
            alpha = Math.round(fx * 255);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tracking = null;
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(color());
        }
        return true;
    }
}
