// Replacement for FlycoAnimation's FlipHorizontalEnter: the view turns in about its vertical axis.
package com.flyco.animation.FlipEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FlipHorizontalEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "rotationY", 180, 0);
        animate(view, "alpha", 0, 1);
    }
}
