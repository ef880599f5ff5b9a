// Replacement for FlycoDialog's CornerUtils: rounded backgrounds for dialogs and their buttons.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class CornerUtils {
    public static Drawable cornerDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** pressColor while pressed, normalColor otherwise; every position rounds all four corners. */
    public static StateListDrawable btnSelector(float radius, int normalColor, int pressColor, int position) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] {android.R.attr.state_pressed}, cornerDrawable(pressColor, radius));
        selector.addState(new int[] {}, cornerDrawable(normalColor, radius));
        return selector;
    }
}
