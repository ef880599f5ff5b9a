// Replacement for FlycoAnimation's ZoomInRightEnter: the view zooms in from the right.
package com.flyco.animation.ZoomEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInRightEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 0.1f, 0.475f, 1);
        animate(view, "scaleY", 0.1f, 0.475f, 1);
        animate(view, "translationX", width(view), -48, 0);
        animate(view, "alpha", 0, 1, 1);
    }
}
