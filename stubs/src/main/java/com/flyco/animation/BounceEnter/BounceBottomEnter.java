// Replacement for FlycoAnimation's BounceBottomEnter: the view bounces in from the bottom.
package com.flyco.animation.BounceEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceBottomEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "alpha", 0, 1);
        animate(view, "translationY", height(view), -30, 10, 0);
    }
}
