// Replacement for FlycoAnimation's FlipBottomEnter: the view flips in about its bottom edge.
package com.flyco.animation.FlipEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FlipBottomEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        view.setPivotY(view.getHeight());
        animate(view, "rotationX", -90, 0);
        animate(view, "alpha", 0.25f, 1);
    }
}
