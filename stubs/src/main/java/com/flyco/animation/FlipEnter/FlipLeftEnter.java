// Replacement for FlycoAnimation's FlipLeftEnter: the view flips in about its left edge.
package com.flyco.animation.FlipEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FlipLeftEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        view.setPivotX(0);
        animate(view, "rotationY", 90, 0);
        animate(view, "alpha", 0.25f, 1);
    }
}
