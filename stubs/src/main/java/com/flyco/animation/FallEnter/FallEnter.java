// Replacement for FlycoAnimation's FallEnter: the view falls in from large.
package com.flyco.animation.FallEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FallEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 2, 1.5f, 1);
        animate(view, "scaleY", 2, 1.5f, 1);
        animate(view, "alpha", 0, 1);
    }
}
