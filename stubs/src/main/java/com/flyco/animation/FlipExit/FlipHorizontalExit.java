// Replacement for FlycoAnimation's FlipHorizontalExit: the view turns away about its vertical axis.
package com.flyco.animation.FlipExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FlipHorizontalExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "rotationY", 0, 90);
        animate(view, "alpha", 1, 0);
    }
}
