// Replacement for Crystal Preloaders' CrystalPreloader: a plain animated preloader, balls for the
// ball types and bars for the line types, in one colour on a background.
package com.crystal.crystalpreloaders.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

public class CrystalPreloader extends View {
    private final int type;
    private final int duration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalPreloader(Context context, int type, int height, int width, String color, String bg, int duration) {
        super(context);
        this.type = type;
        this.duration = Math.max(duration, 1);
        paint.setColor(Color.parseColor(color));
        setBackgroundColor(Color.parseColor(bg));
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        setMinimumWidth(width);
        setMinimumHeight(height);
    }

    /** True for the line types (LineScale, LineScalePulseOut, LineScalePulseOutRapid). */
    private boolean isLineType() {
        return type >= 15 && type <= 17;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getLayoutParams().width, getLayoutParams().height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float phase = (SystemClock.uptimeMillis() % duration) / (float) duration;
        int count = isLineType() ? 5 : 3;
        for (int i = 0; i < count; i++) {
            float wave = (float) (0.5 + 0.5 * Math.sin(2 * Math.PI * (phase - i / (float) count)));
            float slot = w / count;
            float cx = slot * (i + 0.5f);
            if (isLineType()) {
                float bar = h * (0.3f + 0.7f * wave) / 2;
                canvas.drawRect(cx - slot / 4, h / 2 - bar, cx + slot / 4, h / 2 + bar, paint);
            } else {
                canvas.drawCircle(cx, h / 2, Math.min(slot, h) / 2 * (0.3f + 0.7f * wave), paint);
            }
        }
        postInvalidateOnAnimation();
    }
}
