// Replacement for FlycoAnimation's FlipRightEnter: the view flips in about its right edge.
package com.flyco.animation.FlipEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FlipRightEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        view.setPivotX(view.getWidth());
        animate(view, "rotationY", -90, 0);
        animate(view, "alpha", 0.25f, 1);
    }
}
