// Replacement for FlycoAnimation's ZoomOutLeftExit: the view shrinks away distance px to the left.
package com.flyco.animation.ZoomExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomOutLeftExit extends BaseAnimatorSet {
    private final int distance;

    public ZoomOutLeftExit(int distance) {
        this.distance = distance;
    }

    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 1, 0.475f, 0.1f);
        animate(view, "scaleY", 1, 0.475f, 0.1f);
        animate(view, "translationX", 0, 42, -distance);
        animate(view, "alpha", 1, 1, 0);
    }
}
