// Replacement for FlycoAnimation's FlipVerticalEnter: the view turns in about its horizontal axis.
package com.flyco.animation.FlipEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FlipVerticalEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "rotationX", 180, 0);
        animate(view, "alpha", 0, 1);
    }
}
