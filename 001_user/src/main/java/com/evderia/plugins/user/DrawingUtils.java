/*
 * Converts dp and sp sizes to whole pixels using the context's display metrics.
 */
package com.evderia.plugins.user;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DrawingUtils {
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float fpixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,metrics);
        int pixels = (int) (fpixels+.5);
        // Rounds to nearest by adding 0.5 before truncating, and keeps any positive size visible:
        // 0.3dp at density 1.0 gives 0.3, which rounds to 0 and is raised to 1.
        if(pixels == 0 && fpixels > 0) pixels = 1;
        return pixels;
    }

    public static int spToPx(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float fpixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp,metrics);
        int pixels = (int) (fpixels+.5);
        if(pixels == 0 && fpixels > 0) pixels = 1;
        return pixels;
    }
}
