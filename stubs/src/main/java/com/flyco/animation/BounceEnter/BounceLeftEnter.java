// Replacement for FlycoAnimation's BounceLeftEnter: the view bounces in from the left.
package com.flyco.animation.BounceEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceLeftEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "alpha", 0, 1);
        animate(view, "translationX", -width(view), 30, -10, 0);
    }
}
