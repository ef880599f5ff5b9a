// Replacement for FlycoAnimation's BounceRightEnter: the view bounces in from the right.
package com.flyco.animation.BounceEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceRightEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "alpha", 0, 1);
        animate(view, "translationX", width(view), -30, 10, 0);
    }
}
