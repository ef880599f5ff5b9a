// Replacement for FlycoAnimation's BounceEnter: the view bounces in from small.
package com.flyco.animation.BounceEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "alpha", 0, 1);
        animate(view, "scaleX", 0.5f, 1.05f, 0.95f, 1);
        animate(view, "scaleY", 0.5f, 1.05f, 0.95f, 1);
    }
}
