// Replacement for FlycoAnimation's ZoomOutExit: the view shrinks as it fades out.
package com.flyco.animation.ZoomExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomOutExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 1, 0.3f, 0);
        animate(view, "scaleY", 1, 0.3f, 0);
        animate(view, "alpha", 1, 0, 0);
    }
}
