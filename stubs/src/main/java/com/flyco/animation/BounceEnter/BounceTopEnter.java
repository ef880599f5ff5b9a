// Replacement for FlycoAnimation's BounceTopEnter: the view bounces in from the top.
package com.flyco.animation.BounceEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "alpha", 0, 1);
        animate(view, "translationY", -height(view), 30, -10, 0);
    }
}
