// Replacement for FlycoAnimation's ZoomInLeftEnter: the view zooms in from distance px to its left.
package com.flyco.animation.ZoomEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInLeftEnter extends BaseAnimatorSet {
    private final int distance;

    public ZoomInLeftEnter(int distance) {
        this.distance = distance;
    }

    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 0.1f, 0.475f, 1);
        animate(view, "scaleY", 0.1f, 0.475f, 1);
        animate(view, "translationX", -distance, 48, 0);
        animate(view, "alpha", 0, 1, 1);
    }
}
